/*
 * Holds the two ad kinds that channels show and report: AD and Video.
 */
package com.privaza.gp.april.all.data;

public class AdData {
    public enum AdType {
        AD, Video
    }
}
