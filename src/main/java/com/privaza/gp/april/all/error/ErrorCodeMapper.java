/*
 * Maps Unity Ads errors to numeric codes through one eagerly made shared instance: 1, 2 and 3 for
 * the three listed errors, and -1234 for any other constant.
 */
package com.privaza.gp.april.all.error;

import com.unity3d.ads.UnityAds;

public class ErrorCodeMapper {
    private static ErrorCodeMapper instance = new ErrorCodeMapper();

    public static ErrorCodeMapper getInstance() {
        return instance;
    }

    public int getCode(UnityAds.UnityAdsError error) {
        switch (error) {
            case NOT_INITIALIZED:
                return 1;
            case INITIALIZE_FAILED:
                return 2;
            case SHOW_ERROR:
                return 3;
            default:
                return -1234;
        }
    }
}
