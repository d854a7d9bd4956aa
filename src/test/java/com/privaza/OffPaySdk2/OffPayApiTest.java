package com.privaza.OffPaySdk2;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import com.common.LogRecords;
import com.common.UrlConfig;
import com.google.play.billing.PlayBilling;
import com.privaza.OffPaySdk2.manager.PaySdkManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OffPayApiTest {
	// OffPayApi takes the callback on its first onCreate only, so it stays one for the whole class.
	private static final List<String> results = new ArrayList<>();
	/**
	 * Each result becomes a line such as "1 [3, order-3]".
	 */
	private static final PayResultCallback game = new PayResultCallback() {
		@Override
		public void onResult(int code, String[] data) {
			results.add(code + " " + Arrays.toString(data));
		}
	};
	private LogRecords records;
	private Activity activity;

	@Before
	public void start() throws Exception {
		results.clear();
		records = new LogRecords();
		UrlConfig.URL_PAY_LOG = records.url("/Log/GpPayStatNew");
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		PaySdkManager.getInstance().resultCallback = game;
	}

	@After
	public void stop() {
		records.server.stop(0);
		PlayBilling.answerPaid(false);
	}

	@Test
	public void noNetworkGivesToastAndCode2() {
		OffPayApi.onCreate(activity);
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network info, the device counts as offline.
		shadowOf(cm).setActiveNetworkInfo(null);

		OffPayApi.doCharge(5, "order-5");
		OffPayApi.offerCharge(6, "order-6");

		assertEquals("请检查网络后重试！", ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("2 [5, order-5]", "2 [6, order-6]"), results);
	}

	@Test
	public void unpaidPurchaseReachesCallbackAndStatistics() throws Exception {
		OffPayApi.onCreate(activity);
		OffPayApi.setHandleName("MyGame");

		OffPayApi.doCharge(3, "order-3");

		assertEquals(Arrays.asList("1 [3, order-3]"), results);
		// The record is sent on LogSender's own thread, hence the wait.
		records.await("/Log/GpPayStatNew?", "handleName=MyGame", "cost=3", "orderId=order-3", "code=1");
	}

	@Test
	public void paidPurchaseGivesCode0() {
		OffPayApi.onCreate(activity);
		PlayBilling.answerPaid(true);

		OffPayApi.offerCharge(4, "order-4");

		assertEquals(Arrays.asList("0 [4, order-4]"), results);
	}

	@Test
	public void emptyHandleNameThrows() {
		assertThrows(NullPointerException.class, () -> OffPayApi.setHandleName(null));
		assertThrows(NullPointerException.class, () -> OffPayApi.setHandleName(""));
	}

	@Test
	public void doChargeBeforeOnCreateIsDropped() throws Exception {
		// mGameActivity is static and may have been set by an earlier test, so it is cleared to
		// act as if onCreate never ran.
		Field gameActivity = OffPayApi.class.getDeclaredField("mGameActivity");
		gameActivity.setAccessible(true);
		gameActivity.set(null, null);

		OffPayApi.doCharge(7, "order-7");

		assertTrue(results.isEmpty());
	}
}
