/*
 * Starts the ad channels and routes between them. init stores the game's Activity and listener in
 * static fields, loads the Config settings, then runs init and prepare on each channel in array
 * order. Channels reach the Activity and listener through the static getters, so init must come
 * before any channel event. onChannelFailed hands a failed request to the first other channel, in
 * that same order, that reports itself ready for the ad type.
 */
package com.privaza.gp.april.all;

import android.app.Activity;

import com.privaza.gp.april.Logger;
import com.privaza.gp.april.all.channel.AdChannel;
import com.privaza.gp.april.all.channel.ChannelType;
import com.privaza.gp.april.all.channel.unity.UnityChannel;
import com.privaza.gp.april.all.channel.vungle.VungleChannel;
import com.privaza.gp.april.all.config.Config;
import com.privaza.gp.april.all.data.AdData;

/**
 * The start the game calls: it hands the channels the game's Activity and listener.
 */
public class AdManager {

    /**
     * The game's listener for the channels' events.
     */
    public interface AdListener {
        void onAdLoaded(AdData.AdType adType, String channel);

        void onAdShown(AdData.AdType adType);

        void onAdClosed(AdData.AdType adType);

        void onAdError(AdData.AdType adType, String message);

        void onRewarded(AdData.AdType adType);

        void onSkipped();
    }

    /**
     * Array order is also fallback order, so Unity is tried before Vungle.
     */
    private static final AdChannel[] channels = {UnityChannel.getInstance(), VungleChannel.getInstance()};

    private static Activity activity;
    private static AdListener listener;

    public static void init(Activity gameActivity, AdListener adListener) {
        activity = gameActivity;
        listener = adListener;
        Config.load(gameActivity);
        for (AdChannel channel : channels) {
            channel.init();
            channel.prepare();
        }
    }

    public static Activity getActivity() {
        return activity;
    }

    public static AdListener getListener() {
        return listener;
    }

    // Shows the ad on the next channel that is ready for it, other than the failed one.
    public static void onChannelFailed(ChannelType failed, AdData.AdType adType) {
        for (AdChannel channel : channels) {
            // Example: Vungle fails a Video and Unity is ready, so Unity.showVideo(0) runs; if no
            // other channel is ready, nothing is shown and no event is sent.
            if (channel.getChannelType() != failed && channel.isReady(adType)) {
                Logger.info(failed + " failed, " + adType + " goes to " + channel.getChannelType());
                if (adType == AdData.AdType.Video) {
                    channel.showVideo(0);
                } else {
                    channel.showAd(0);
                }
                return;
            }
        }
    }
}
