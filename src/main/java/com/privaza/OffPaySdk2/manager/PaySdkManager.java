/*
 * Wraps a PlayBilling connection in one lazily made, process-wide instance. init must run before
 * startPay. startPay buys the SKU named by the cost. When the purchase result comes back, it sends
 * a pay statistics record through LogSender and passes the result to the caller's callback. The
 * order id is read from OffPayApi.PayStr at the moment the purchase finishes.
 */
package com.privaza.OffPaySdk2.manager;

import android.app.Activity;
import android.util.Log;

import com.common.LogSender;
import com.common.UrlConfig;
import com.google.play.billing.PlayBilling;
import com.privaza.OffPaySdk2.OffPayApi;
import com.privaza.OffPaySdk2.PayResultCallback;

public class PaySdkManager {
	/**
	 * Static and shared by every instance; it is sent as the handleName field of each pay record.
	 */
	public static String handleName;

	private static PaySdkManager instance = null;
	private PlayBilling billing = null;

	/**
	 * The SDK's own callback; a game that wants the results assigns its own before OffPayApi.onCreate.
	 */
	public PayResultCallback resultCallback = new PayResultCallback() {
		@Override
		public void onResult(int code, String[] data) {
			Log.d("PaymentGpPay", "onResult:" + code + " cost:" + data[0] + " order:" + data[1]);
		}
	};

	public static PaySdkManager getInstance() {
		if (instance == null) {
			instance = new PaySdkManager();
		}
		return instance;
	}

	private PaySdkManager() {
	}

	public void init(Activity activity) {
		billing = new PlayBilling();
		billing.connect(activity);
	}

	/**
	 * Buys billing point cost; the callback gets 0 when paid and 1 when not, with {cost, order id}.
	 */
	public void startPay(Activity activity, final PayResultCallback cb, final int cost, boolean offer) {
		// offer is only logged here; it does not change what is bought.
		Log.d("PaymentGpPay", "startPay:" + cost + " offer:" + offer);
		// The SKU is the cost in decimal, so cost 3 buys "3".
		billing.purchase(activity, String.valueOf(cost), new PlayBilling.PurchaseListener() {
			@Override
			public void onPurchaseFinished(String sku, boolean paid) {
				int code = paid ? 0 : 1;
				String orderId = OffPayApi.PayStr;
				LogSender.send(UrlConfig.getInstance().getURL_PAY_LOG(), "handleName", handleName,
						"cost", String.valueOf(cost), "orderId", orderId, "code", String.valueOf(code));
				cb.onResult(code, new String[] { String.valueOf(cost), orderId });
			}
		});
	}
}
