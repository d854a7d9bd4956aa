/*
 * Static entry point for starting payments. onCreate stores the game activity on its UI thread,
 * and while no callback is held it takes one from PaySdkManager and initializes it. Each charge
 * method then runs on that activity's UI thread and checks the network. With no network, it shows
 * a toast and reports code 2 with the cost and PayStr to the callback. Otherwise it calls
 * PaySdkManager.startPay, passing false from doCharge and true from offerCharge. Overloads with
 * extra String or int parameters ignore those arguments.
 */
package com.privaza.OffPaySdk2;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.privaza.OffPaySdk2.manager.PaySdkManager;
import com.privaza.OffPaySdk2.util.NetworkUtils;

public class OffPayApi {
	public static String cur_pay_version = "2.0.4";
	private static Activity mGameActivity = null;
	/**
	 * Taken from PaySdkManager only while still null. Later onCreate calls keep the first callback
	 * and skip a second init.
	 */
	private static PayResultCallback mResultCb;
	/**
	 * Last order id set by doCharge(int, String) or offerCharge. doCharge(int) reports whatever
	 * value it held last.
	 */
	public static String PayStr = "";
	public static String Paystr=null;
	public static Activity act = null;
	public static String Paystr1=null;
	public static Activity act1 = null;
	public static String Paystr2=null;
	public static Activity act2 = null;
	public static String Paystr3=null;
	public static Activity act3 = null;
	
	private OffPayApi() {
	}
	
	/**
	 * 初始化
	 */
	public static void onCreate(final Activity activity) {

		Log.d("PaymentGpPay", "初始化init");
		// Called from another thread, mGameActivity and mResultCb are set only once this posted
		// runnable runs. They may still be null right after onCreate returns.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mGameActivity = activity;
				if (mResultCb == null) {
					mResultCb = PaySdkManager.getInstance().resultCallback;
					PaySdkManager.getInstance().init(activity);
				}

			}
		});

	}

	/**
	 * 调用支付
	 * 
	 * @param cost
	 *            计费点
	 * 
	 */
	public static void doCharge(final int cost) {
		Log.d("PaymentGpPay", "费用" + cost);
		// Before onCreate's runnable has set the activity, the call does nothing.
		if (mGameActivity != null) {
			mGameActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (!NetworkUtils.isNetworkAvailable(mGameActivity)) {
						Toast.makeText(mGameActivity, "请检查网络后重试！",
								Toast.LENGTH_SHORT).show();
						Log.e("PaymentGpPay",
								"doCharge:"
										+ NetworkUtils
												.isNetworkAvailable(mGameActivity));
						// Code 2 is what these methods send when no network is available. For
						// example, cost 6 after order "A1" passes {"6", "A1"}.
						mResultCb.onResult(2,
								new String[] { String.valueOf(cost), PayStr });
					} else {
						
						// The last argument is false here and true in offerCharge.
						PaySdkManager.getInstance().startPay(mGameActivity, mResultCb,
								cost, false);
					}
				}
			});
		}
	}

	/**
	 * 调用支付
	 * 
	 * @param cost
	 *            计费点
	 * 
	 * @param orderid
	 *            订单编号
	 * 
	 */
	public static void doCharge(final int cost, final String orderid) {
		Log.d("PaymentGpPay", "费用" + cost+orderid);
		// Set before doCharge(cost), so the runnable reports this order id if the network check
		// fails.
		PayStr = orderid;
		doCharge(cost);
	}

	/**
	 * 支付前检测网络，防止网络异常
	 */
	public static void offerCharge(final int cost, final String orderid) {

		PayStr = orderid;
		// Requires onCreate to have run first, because mGameActivity is used here without a null
		// check.
		mGameActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (!NetworkUtils.isNetworkAvailable(mGameActivity)) {
					Toast.makeText(mGameActivity, "请检查网络后重试！",
							Toast.LENGTH_SHORT).show();
					Log.e("PaymentGpPay",
							"doCharge:"
									+ NetworkUtils
											.isNetworkAvailable(mGameActivity));
					mResultCb.onResult(2,
							new String[] { String.valueOf(cost), PayStr });
				} else {
					
				
					PaySdkManager.getInstance().startPay(mGameActivity, mResultCb,
							cost, true);
				}
			}
		});
	}

	/**
	 * Null until onCreate's runnable has run.
	 */
	public static PayResultCallback getPaymentCb() {
		return mResultCb;
	}

	/**
	 * 统计
	 * 
	 * @param handleName
	 *            游戏英文名
	 * 
	 */

	public static void setHandleName(String handleName) {
		// Both null and empty names throw NullPointerException. A valid name goes into the static
		// PaySdkManager.handleName that the manager shares.
		if (handleName == null || handleName.equals(""))
			throw new NullPointerException("handle name is null");
		PaySdkManager.handleName = handleName;
	}

	private OffPayApi(Context ctx) {

	}

	/**
	 * Behaves as onCreate(Activity), and the string argument is ignored.
	 */
	public static void onCreate(final Activity activity, String activity1) {

		Log.d("PaymentGpPay", "初始化init");
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mGameActivity = activity;
				if (mResultCb == null) {
					mResultCb = PaySdkManager.getInstance().resultCallback;
					PaySdkManager.getInstance().init(activity);
				}

			}
		});
	}

	/**
	 * 调用支付
	 * 
	 * @param cost
	 *            计费点
	 * 
	 */
	public static void doCharge(final int cost, String activity1,int i) {
		// Behaves as doCharge(int). Both extra arguments are ignored and PayStr is not changed.
		Log.d("PaymentGpPay", "费用" + cost);
		if (mGameActivity != null) {
			mGameActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (!NetworkUtils.isNetworkAvailable(mGameActivity)) {
						Toast.makeText(mGameActivity, "请检查网络后重试！",
								Toast.LENGTH_SHORT).show();
						Log.e("PaymentGpPay",
								"doCharge:"
										+ NetworkUtils
												.isNetworkAvailable(mGameActivity));
						mResultCb.onResult(2,
								new String[] { String.valueOf(cost), PayStr });
					} else {
						
						PaySdkManager.getInstance().startPay(mGameActivity, mResultCb,
								cost, false);
					}
				}
			});
		}
	}

	/**
	 * 支付前检测网络，防止网络异常
	 */
	public static void offerCharge(final int cost, final String orderid ,int i) {

		// Behaves as offerCharge(int, String), and the int is ignored.
		PayStr = orderid;
		mGameActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (!NetworkUtils.isNetworkAvailable(mGameActivity)) {
					Toast.makeText(mGameActivity, "请检查网络后重试！",
							Toast.LENGTH_SHORT).show();
					Log.e("PaymentGpPay",
							"doCharge:"
									+ NetworkUtils
											.isNetworkAvailable(mGameActivity));
					mResultCb.onResult(2,
							new String[] { String.valueOf(cost), PayStr });
				} else {
					
					
					PaySdkManager.getInstance().startPay(mGameActivity, mResultCb,
							cost, true);
				}
			}
		});
	}

	/**
	 * 统计
	 * 
	 * @param handleName
	 *            游戏英文名
	 * 
	 */

	public static void setHandleName(String handleName, String activity11) {
		// Behaves as setHandleName(String), and the second argument is ignored.
		if (handleName == null || handleName.equals(""))
			throw new NullPointerException("handle name is null");
		PaySdkManager.handleName = handleName;
	}

}
