/*
 * Checks that a game without Vungle settings gets a warning at init and a Vungle channel that is
 * never ready. A video request then fails on Vungle and is shown by Unity instead, through
 * AdManager.onChannelFailed. The Vungle keys are removed from Config's loaded settings by
 * reflection before AdManager.init runs.
 */
package com.privaza.gp.april.all;

import android.app.Activity;
import android.util.Log;

import com.common.LogRecords;
import com.common.UrlConfig;
import com.privaza.gp.april.all.channel.vungle.VungleChannel;
import com.privaza.gp.april.all.config.Config;
import com.privaza.gp.april.all.data.AdData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.Properties;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A game whose cha.chg has no Vungle ids; its own class, so Vungle starts unconfigured. */
@RunWith(RobolectricTestRunner.class)
public class VungleUnconfiguredTest {

    @Test
    public void warnsAndHandsVideoOnToUnity() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Loading first makes init's own Config.load a no-op, so the removals below stay in
        // effect.
        Config.load(activity);
        Field settings = Config.class.getDeclaredField("settings");
        settings.setAccessible(true);
        Properties properties = (Properties) settings.get(null);
        properties.remove("vungleId");
        properties.remove("ReferenceID");
        properties.remove("RewardedReferenceID");
        LogRecords records = new LogRecords();
        UrlConfig.URL_SEND_AD_ERRORCODE = records.url("/log/stat_ad_errorcode");
        UrlConfig.URL_SEND_ADLOG = records.url("/Log/adSwitchStat");
        AdEvents events = new AdEvents();

        AdManager.init(activity, events);
        VungleChannel vungle = VungleChannel.getInstance();

        boolean warned = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            warned |= item.type == Log.WARN && item.msg.contains("Vungle没有配置cha.chg");
        }
        assertTrue(warned);
        assertFalse(vungle.isReady(AdData.AdType.Video));
        events.lines.clear();

        vungle.showVideo(0);

        // await compares whole lines, so this line is "error", the type, a space and an empty
        // message.
        assertTrue(events.await("error Video "));
        records.await("/log/stat_ad_errorcode?", "channel=vungle", "errorcode=-1234");
        // These awaits must follow arrival order, since AdEvents.await drops the lines it passes
        // over.
        assertTrue(events.await("shown Video"));
        assertTrue(events.await("rewarded Video"));
        // A Unity show report confirms the fallback took place.
        records.await("/Log/adSwitchStat?", "action=show", "channel=unity");
        records.server.stop(0);
    }
}
