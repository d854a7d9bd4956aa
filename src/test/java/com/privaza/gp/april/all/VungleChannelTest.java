/*
 * Checks the Vungle channel in one test. After AdManager.init, its loaded event arrives later and
 * must be awaited. One showVideo then gives exactly shown, rewarded and closed, plus a reward
 * report. One showAd gives only shown and closed.
 */
package com.privaza.gp.april.all;

import android.app.Activity;

import com.common.LogRecords;
import com.common.UrlConfig;
import com.privaza.gp.april.all.channel.vungle.VungleChannel;
import com.privaza.gp.april.all.data.AdData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VungleChannelTest {

    @Test
    public void pollingReportsLoadedThenOneShowPerRequest() throws Exception {
        LogRecords records = new LogRecords();
        UrlConfig.URL_SEND_ADLOG = records.url("/Log/adSwitchStat");
        AdEvents events = new AdEvents();
        AdManager.init(Robolectric.buildActivity(Activity.class).setup().get(), events);
        VungleChannel vungle = VungleChannel.getInstance();

        // Uses await rather than contains because the loaded event comes asynchronously.
        assertTrue(events.await("loaded Video vungle"));
        assertTrue(vungle.isReady(AdData.AdType.Video));
        // Cleared so only the events of the next call are compared, in order.
        events.lines.clear();
        vungle.showVideo(0);

        // One request, one video, though every placement is playable.
        assertEquals(Arrays.asList("shown Video", "rewarded Video", "closed Video"), new ArrayList<>(events.lines));
        records.await("/Log/adSwitchStat?", "action=reward", "channel=vungle");

        events.lines.clear();
        vungle.showAd(0);

        // One interstitial, and no reward for it.
        assertEquals(Arrays.asList("shown Video", "closed Video"), new ArrayList<>(events.lines));
        records.server.stop(0);
    }
}
