package com.google.play.billing;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for the Google Play billing service, which can't be had here: only the calls that
 * PaySdkManager makes. It answers every purchase unpaid; only a test's own call to
 * answerPaid(true) makes it answer paid.
 */
public class PlayBilling {

	public interface PurchaseListener {
		void onPurchaseFinished(String sku, boolean paid);
	}

	private static boolean paid = false;
	private boolean connected = false;

	public static void answerPaid(boolean answer) {
		paid = answer;
	}

	public void connect(Context context) {
		connected = true;
	}

	public void purchase(Activity activity, String sku, PurchaseListener listener) {
		listener.onPurchaseFinished(sku, connected && paid);
	}
}
