/*
 * Loads and shows one interstitial ad from the heytap mobad SDK, using a static handler that
 * carries delayed load and show requests. onCreate creates the ad with a listener and queues the
 * first load after 1000 ms. show_ad shows the ad only if onAdReady has set isReady since the last
 * show or failure. When the ad shows, a visible banner is hidden through AdManager and
 * Parms.banner_hiding is set. When it closes, the ad reloads after 10 ms and, if that flag is set,
 * AdManager is asked to show the banner again.
 */
package com.sdk.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;
import com.sdk.utils.AdManager;
import com.sdk.utils.MainUtils;
import com.sdk.utils.Parms;

public class InterstitialAD implements IInterstitialAdListener {
    private static final String TAG = "InterstitialAD";
    public static Context mContext;
    private static InterstitialAd mInterstitialAd;
    private static boolean isReady;
    private static final int SHOW_AD = 0;
    private static final int LOAD_AD = 1;
    /**
     * Created without an explicit looper, so it uses the looper of the thread that first
     * initialises this class.
     */
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SHOW_AD:
                    show_ad();
                    break;
                case LOAD_AD:
                    load_ad();
                    break;
            }
        }
    };
    private static int which_reward = -1;

    public static void onCreate(Context context) {
        mContext = context;

        init();
    }

    private static void init() {
        try {
            /**
             * 创建插屏广告对象
             *
             * @param activity    活动对象
             * @param posId       广告位Id
             */
            mInterstitialAd = new InterstitialAd((Activity) mContext, Parms.INTERSTITIAL_POS_ID);

            /**
             * 设置广告事件监听器
             *
             * @param listener    广告事件监听器
             */
            mInterstitialAd.setAdListener(new InterstitialAD());
            // An exception during creation is logged; if it occurs before the assignment,
            // mInterstitialAd stays null, which load_ad, show_ad and onDestroy check for.
            load_ad_delay(1000);
        } catch (Exception ex) {
            MainUtils.showExceptionLog(TAG, ex);
        }
    }

    public static void load_ad_delay(long delay) {
        // Only the most recent load request stays pending, with its own delay.
        mHandler.removeMessages(LOAD_AD);
        mHandler.sendEmptyMessageDelayed(LOAD_AD, delay);

    }

    public static void load_ad() {
        if (null != mInterstitialAd) {
            mInterstitialAd.loadAd();
        }
    }

    public static void show_ad_delay(long delay) {
        // Only the most recent show request stays pending.
        mHandler.removeMessages(SHOW_AD);
        mHandler.sendEmptyMessageDelayed(SHOW_AD, delay);

    }

    public static void show_ad_delay(int id, long delay) {
        which_reward = id;
        show_ad_delay(delay);

    }

    public static void show_ad() {
        // A show request with no ready ad only logs; nothing is queued to retry it.
        if (mInterstitialAd != null && isReady) {
            mInterstitialAd.showAd();
        }
        MainUtils.show_log(TAG,"show_ad");
    }

    public static void onDestroy() {
        if (null != mInterstitialAd) {
            /**
             * 调用广告销毁API
             */
            mInterstitialAd.destroyAd();
        }
    }

    @Override
    public void onAdReady() {
        /**
         * 请求广告成功
         */
        MainUtils.show_log(TAG,"onAdReady ....");
        isReady=true;
    }

    @Override
    public void onAdShow() {
        /**
         * 广告内容展示
         */
        if (Parms.banner_is_showing) {
            // The banner is hidden while the interstitial covers the screen; banner_hiding records
            // this so that onAdClose knows to restore the banner.
            Parms.banner_hiding = true;
            AdManager.post_hide_banner_invisible(2, 100);
        }
        // The shown ad is consumed; the next load comes from onAdClose or from a failure retry.
        isReady = false;

    }

    @Override
    public void onAdFailed(String reason) {
        /**
         * 广告数据请求失败*/
        MainUtils.show_log(TAG, "onAdFailed ===> " + reason);
        load_ad_delay(10000);
        isReady = false;
    }

    @Override
    public void onAdFailed(int i, String s1) {
        // Retries 10000 ms after a failure reported with a code and message, as above.
        load_ad_delay(10000);
        isReady=false;
    }

    @Override
    public void onAdClick() {
    }

    @Override
    public void onAdClose() {
        /**
         * 广告关闭
         */
        load_ad_delay(10);
        // Restores the banner only if onAdShow hid it. banner_is_showing is cleared here and set
        // again by the banner's onAdShow.
        if (Parms.banner_hiding) {
            Parms.banner_is_showing = false;
            AdManager.post_show_banner(2, 100);

        }
    }

    public static void onResume() {

    }

    public static void onPause() {

    }

}
