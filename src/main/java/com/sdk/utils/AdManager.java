/*
 * Holds the ICommonMethod passed to onCreate and forwards the interstitial and banner requests to
 * it only while Parms.adsCtr equals 1; any other value drops the request without a log. onCreate
 * must run before any request while adsCtr is 1, or the forwarded call finds mCommonMethod null.
 * The banner callbacks only log their id.
 */
package com.sdk.utils;

import android.content.Context;

import com.sdk.ads.ICommonMethod;

/**
 * Entry point for ad calls: hands them on to the registered handler while Parms.adsCtr is 1.
 */
public class AdManager {
    private static final String TAG = "AdManager";
    private static Context mContext;
    private static ICommonMethod mCommonMethod;
    private static ICommonMethod mSecondMethod;

    public static void onCreate(Context context, ICommonMethod commonMethod, ICommonMethod secondMethod) {
        mContext = context;
        mCommonMethod = commonMethod;
        mSecondMethod = secondMethod;
    }

    public static void post_show_inter(int delay_sec, long cd_time) {
        // Checked on every call rather than once at onCreate, so a change to Parms.adsCtr takes
        // effect on the next request.
        if (Parms.adsCtr == 1) {
            mCommonMethod.post_show_inter(delay_sec, cd_time);
        }
    }

    public static void post_show_banner(int delay_sec, long cd_time) {
        if (Parms.adsCtr == 1) {
            mCommonMethod.post_show_banner(delay_sec, cd_time);
        }
    }

    public static void post_hide_banner_invisible(int delay_sec, long cd_time) {
        if (Parms.adsCtr == 1) {
            mCommonMethod.post_hide_banner_invisible(delay_sec, cd_time);
        }
    }

    public static void onBannerAdShow(int id) {
        MainUtils.show_log(TAG, "onBannerAdShow " + id);
    }

    public static void onBannerAdClose(int id) {
        MainUtils.show_log(TAG, "onBannerAdClose " + id);
    }

    public static void onBannerAdClick(int id) {
        MainUtils.show_log(TAG, "onBannerAdClick " + id);
    }
}
