/*
 * Names the ad channels; AdManager compares these to skip the failed one.
 */
package com.privaza.gp.april.all.channel;

public enum ChannelType {
    unity, vungle
}
