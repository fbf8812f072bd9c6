/*
 * Forwards activity lifecycle events to the ad classes and implements ICommonMethod hooks that
 * route show requests to them. onCreate stores the context and calls MainApi.onCreate. It then
 * registers a new OppoApi instance with AdManager and creates the interstitial and reward video
 * ads. onDestroy shuts them down and ends MobAdManager with the same stored context.
 */
package com.sdk.utils;

import android.content.Context;

import com.heytap.msp.mobad.api.MobAdManager;
import com.sdk.ads.BannerAD;
import com.sdk.ads.ICommonMethod;
import com.sdk.ads.InterstitialAD;
import com.sdk.ads.NativeInterAd;
import com.sdk.ads.RewardVideoAD;

public class OppoApi implements ICommonMethod{
    public static Context mContext;
    public static boolean is_sdk_init = false;
    /**
     * Written by set_show_which_inter; post_show_inter does not read it and picks by
     * NativeInterAd.native_ad_ready instead.
     */
    public static boolean is_show_inter = true;

    private static final String TAG = "OppoApi";

    private static int[] show_native_inter_rate = {100, 100, 100, 100, 100,100, 100, 100};


    public static void onCreate(Context context)
    {
        mContext = context;
        MainApi.onCreate(mContext);
        init();
    }

    private static void init()
    {
        // This instance is the one that receives the post_show_* calls; the third argument is
        // null.
        AdManager.onCreate(mContext,new OppoApi(),null);
        InterstitialAD.onCreate(mContext);
        RewardVideoAD.onCreate(mContext);
    }

    public static void onResume()
    {
        MainApi.onResume();
        RewardVideoAD.onResume();
    }

    public static void onPause()
    {
        MainApi.onPause();
        RewardVideoAD.onPause();
    }

    public static void onDestroy()
    {
        MainApi.onDestroy();
        InterstitialAD.onDestroy();
        RewardVideoAD.onDestroy();
        MobAdManager.getInstance().exit(mContext);
    }

    boolean flag = true;

    @Override
    public void do_pay(String pay_id) {

    }
    @Override
    public void on_app_exit() {

    }
    @Override
    public void post_show_video(int delay_sec,final long cd_time) {
        RewardVideoAD.playVideoDelay(delay_sec,cd_time);
    }
    public static void set_show_which_inter(boolean flag) {
        is_show_inter = flag;
    }
    @Override
    public void post_show_inter(int delay_sec,long cd_time) {
        // The native interstitial is used whenever it reports ready; otherwise the regular
        // interstitial gets the same delay and cooldown.
        if (NativeInterAd.native_ad_ready)
        {
            NativeInterAd.show_ad_delay(delay_sec,cd_time);
        }
        else
        {
            InterstitialAD.show_ad_delay(delay_sec,cd_time);
        }
    }
    @Override
    public void post_show_banner(int delay_sec,long cd_time) {
        // Only cd_time reaches BannerAD; delay_sec is not passed on.
        BannerAD.show_ad_visible(cd_time);
    }
    @Override
    public void post_hide_banner_invisible(int delay_sec,long cd_time) {
        // Both arguments are dropped; the banner is hidden with no delay or cooldown.
        BannerAD.post_hide_ad_invisible();
    }


}
