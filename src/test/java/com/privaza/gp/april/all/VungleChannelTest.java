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

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VungleChannelTest {

    @Test
    public void pollingReportsLoadedThenShowVideoRewards() throws Exception {
        LogRecords records = new LogRecords();
        UrlConfig.URL_SEND_ADLOG = records.url("/Log/adSwitchStat");
        AdEvents events = new AdEvents();
        AdManager.init(Robolectric.buildActivity(Activity.class).setup().get(), events);
        VungleChannel vungle = VungleChannel.getInstance();

        assertTrue(events.await("loaded Video vungle"));
        assertTrue(vungle.isReady(AdData.AdType.Video));
        vungle.showVideo(0);

        assertTrue(events.await("shown Video"));
        assertTrue(events.await("rewarded Video"));
        assertTrue(events.await("closed Video"));
        records.await("/Log/adSwitchStat?", "action=reward", "channel=vungle");
        records.server.stop(0);
    }
}
