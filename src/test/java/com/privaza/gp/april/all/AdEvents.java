/*
 * Collects the ad listener's events as lines in a blocking queue, such as "loaded Video unity", so
 * tests can inspect them or wait for one.
 */
package com.privaza.gp.april.all;

import com.privaza.gp.april.all.data.AdData;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The game's listener in the tests: each event as a line. */
public class AdEvents implements AdManager.AdListener {
    /**
     * Public so tests can clear it and compare its contents.
     */
    public final BlockingQueue<String> lines = new LinkedBlockingQueue<>();

    public void onAdLoaded(AdData.AdType adType, String channel) {
        lines.add("loaded " + adType + " " + channel);
    }

    public void onAdShown(AdData.AdType adType) {
        lines.add("shown " + adType);
    }

    public void onAdClosed(AdData.AdType adType) {
        lines.add("closed " + adType);
    }

    public void onAdError(AdData.AdType adType, String message) {
        lines.add("error " + adType + " " + message);
    }

    public void onRewarded(AdData.AdType adType) {
        lines.add("rewarded " + adType);
    }

    public void onSkipped() {
        lines.add("skipped");
    }

    /** Waits up to 5 s for the event. */
    public boolean await(String event) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        String line;
        // poll removes each line it returns, so lines before the match are dropped and a later
        // await cannot find them. A timed-out poll gives null, which ends the loop with false.
        while ((line = lines.poll(end - System.currentTimeMillis(), TimeUnit.MILLISECONDS)) != null) {
            if (line.equals(event)) {
                return true;
            }
        }
        return false;
    }
}
