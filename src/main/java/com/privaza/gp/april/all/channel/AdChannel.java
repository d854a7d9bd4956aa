/*
 * Gives every ad channel no-op lifecycle and show methods to override, a blocked flag per ad type,
 * event forwarding to the listener held by AdManager, and statistics reports sent through
 * LogSender. The event methods read AdManager.getListener() on each call, so AdManager.init must
 * already have run. Reports go to the ad log URL with action, type and channel fields. Errors are
 * the exception: they go to the error-code URL with an errorcode field instead.
 */
package com.privaza.gp.april.all.channel;

import com.common.LogSender;
import com.common.UrlConfig;
import com.privaza.gp.april.all.AdManager;
import com.privaza.gp.april.all.data.AdData;

import java.util.EnumSet;
import java.util.Set;

/**
 * Base of the ad channels: hands their events on to the game's listener and sends their reports.
 */
public abstract class AdChannel {
    /**
     * Holds the types marked unconfigured. It starts empty, so no type is blocked until
     * setConfigured(type, false) is called.
     */
    private final Set<AdData.AdType> unconfigured = EnumSet.noneOf(AdData.AdType.class);

    public void prepare() {
    }

    public void init() {
    }

    public void showAd(int type) {
    }

    public void showVideo(int type) {
    }

    public abstract ChannelType getChannelType();

    public abstract boolean isSupported(AdData.AdType adType);

    public abstract boolean isReady(AdData.AdType adType);

    /**
     * Repeating either call changes nothing, since the set holds each type at most once.
     */
    public void setConfigured(AdData.AdType adType, boolean configured) {
        if (configured) {
            unconfigured.remove(adType);
        } else {
            unconfigured.add(adType);
        }
    }

    public boolean isBlocked(AdData.AdType adType) {
        return unconfigured.contains(adType);
    }

    protected void onAdLoaded(AdData.AdType adType, String channel) {
        AdManager.getListener().onAdLoaded(adType, channel);
    }

    protected void onAdShown(AdData.AdType adType) {
        AdManager.getListener().onAdShown(adType);
    }

    protected void onAdClosed(AdData.AdType adType) {
        AdManager.getListener().onAdClosed(adType);
    }

    protected void onAdError(AdData.AdType adType, String message) {
        AdManager.getListener().onAdError(adType, message);
    }

    protected void onRewarded(AdData.AdType adType) {
        AdManager.getListener().onRewarded(adType);
    }

    protected void onSkipped() {
        AdManager.getListener().onSkipped();
    }

    /**
     * Unlike the other reports, this one carries a count. For example, count 2 for Video on unity
     * sends ?action=request&type=Video&channel=unity&count=2.
     */
    protected void reportRequest(int count, AdData.AdType adType, String channel) {
        LogSender.send(UrlConfig.getInstance().getURL_SEND_ADLOG(), "action", "request", "type", adType.name(),
                "channel", channel, "count", String.valueOf(count));
    }

    protected void reportShow(AdData.AdType adType, String channel) {
        report("show", adType, channel);
    }

    protected void reportClick(AdData.AdType adType, String channel) {
        report("click", adType, channel);
    }

    protected void reportReward(AdData.AdType adType, String channel) {
        report("reward", adType, channel);
    }

    protected void reportError(AdData.AdType adType, String channel, int errorCode) {
        LogSender.send(UrlConfig.getURL_SEND_AD_ERRORCODE(), "type", adType.name(), "channel", channel,
                "errorcode", String.valueOf(errorCode));
    }

    /**
     * Shared by the show, click and reward reports; only the action field differs between them.
     */
    private void report(String action, AdData.AdType adType, String channel) {
        LogSender.send(UrlConfig.getInstance().getURL_SEND_ADLOG(), "action", action, "type", adType.name(),
                "channel", channel);
    }
}
