package com.privaza.OffPaySdk2;

/**
 * PaySdkManager fills data[0] with the cost as decimal text.
 */
public interface PayResultCallback {
	/**
	 * @param code
	 *            0 paid, 1 not paid, 2 no network
	 * @param data
	 *            {cost, order id}
	 */
	void onResult(int code, String[] data);
}
