/*
 * Declares an empty model class with no fields or methods.
 */
package com.app.image.model;

public class ImageItem {
}
