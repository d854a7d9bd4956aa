package com.privaza.gp.april.all;

import android.app.Activity;

import com.common.LogRecords;
import com.common.UrlConfig;
import com.privaza.gp.april.all.channel.unity.UnityChannel;
import com.privaza.gp.april.all.config.Config;
import com.privaza.gp.april.all.data.AdData;
import com.unity3d.ads.UnityAds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UnityChannelTest {
    private final AdEvents events = new AdEvents();
    /**
     * One shared instance, kept across tests.
     */
    private final UnityChannel unity = UnityChannel.getInstance();
    private LogRecords records;
    private Activity activity;

    @Before
    public void startAds() throws Exception {
        records = new LogRecords();
        UrlConfig.URL_SEND_ADLOG = records.url("/Log/adSwitchStat");
        UrlConfig.URL_SEND_AD_ERRORCODE = records.url("/log/stat_ad_errorcode");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager.init(activity, events);
    }

    @After
    public void stopServer() {
        records.server.stop(0);
    }

    @Test
    public void showVideoRewardsAndReports() throws Exception {
        assertTrue(unity.isReady(AdData.AdType.Video));
        assertTrue(unity.isReady(AdData.AdType.AD));

        unity.showVideo(0);

        assertTrue(events.lines.containsAll(Arrays.asList("shown Video", "rewarded Video", "closed Video")));
        records.await("/Log/adSwitchStat?", "action=show", "type=Video", "channel=unity");
        records.await("/Log/adSwitchStat?", "action=reward", "channel=unity");
    }

    @Test
    public void showAdGivesNoReward() {
        unity.showAd(0);

        // Events from showAd still carry the Video type.
        assertTrue(events.lines.containsAll(Arrays.asList("shown Video", "closed Video")));
        assertFalse(events.lines.contains("rewarded Video"));
    }

    @Test
    public void sdkErrorReachesListenerAndErrorReport() throws Exception {
        UnityAds.show(activity, "");

        assertTrue(events.lines.contains("error Video SHOW_ERROR"));
        // 3 is ErrorCodeMapper's code for SHOW_ERROR.
        records.await("/log/stat_ad_errorcode?", "channel=unity", "errorcode=3");
    }

    @Test
    public void missingConfigKeyGivesDefault() {
        // unityId comes from the test's cha.chg asset; an absent key gives the default.
        assertEquals("1234567", Config.getString("unityId", "none"));
        assertEquals("none", Config.getString("noSuchKey", "none"));
    }
}
