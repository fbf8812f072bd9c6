/*
 * Keeps one RewardVideoAd for the activity passed to onCreate and drives it through a static
 * Handler, so loads and shows run later as LOAD_AD and SHOW_AD messages. The SDK reports back on a
 * RewardVideoAD instance whose callbacks work on the same static fields: onAdReady sets isReady,
 * while onAdShow and onAdFailed clear it. show_ad plays only while isReady is set, and otherwise
 * only logs. A failed load retries after 10 s and a closed video reloads after 10 ms, so a fresh
 * video is loading before the next request.
 */
package com.sdk.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.sdk.utils.MainUtils;
import com.sdk.utils.Parms;

/**
 * Static reward-video controller, as InterstitialAD: showing happens only after onAdReady has set
 * isReady, and a new video loads after each close or failure.
 */
public class RewardVideoAD implements IRewardVideoAdListener {
    private static final String TAG = "RewardVideoAD";
    public static Context mContext;
    private static RewardVideoAd mRewardVideoAd;
    private static boolean isReady;
    private static final int SHOW_AD = 0;
    private static final int LOAD_AD = 1;
    /**
     * Built without a Looper argument, so it binds to the looper of the thread that first loads
     * this class, and every delayed load and show runs there.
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
    /**
     * The id given to playVideoDelay, logged with the reward.
     */
    private static int which_reward = -1;

    public static void onCreate(Context context) {
        mContext = context;

        try {
            // The cast needs an Activity; any other Context throws ClassCastException, which the
            // catch logs, leaving mRewardVideoAd null so load_ad and show_ad do nothing.
            mRewardVideoAd = new RewardVideoAd((Activity) mContext, Parms.REWARD_VIDEO_POS_ID);
            // The listener holds no state of its own; its callbacks only touch the static fields.
            mRewardVideoAd.setAdListener(new RewardVideoAD());
            load_ad_delay(1000);
        } catch (Exception ex) {
            MainUtils.showExceptionLog(TAG, ex);
        }
    }

    public static void load_ad_delay(long delay) {
        // Removing first collapses repeated calls into one, so only the latest load_ad_delay
        // request runs.
        mHandler.removeMessages(LOAD_AD);
        mHandler.sendEmptyMessageDelayed(LOAD_AD, delay);
    }

    public static void load_ad() {
        if (null != mRewardVideoAd) {
            mRewardVideoAd.loadAd();
        }
    }

    public static void playVideoDelay(int id, long delay) {
        // Overwritten even if the previous video has not played yet, so onReward logs the id asked
        // for last.
        which_reward = id;
        // Two calls 300 ms apart, each with delay 1000, give one show 1000 ms after the second
        // call.
        mHandler.removeMessages(SHOW_AD);
        mHandler.sendEmptyMessageDelayed(SHOW_AD, delay);
    }

    public static void show_ad() {
        // A request that arrives before onAdReady is dropped rather than queued, so the caller
        // must ask again.
        if (mRewardVideoAd != null && isReady) {
            mRewardVideoAd.showAd();
        }
        MainUtils.show_log(TAG, "show_ad");
    }

    public static void onDestroy() {
        if (null != mRewardVideoAd) {
            mRewardVideoAd.destroyAd();
        }
    }

    @Override
    public void onAdReady() {
        MainUtils.show_log(TAG, "onAdReady ....");
        isReady = true;
    }

    @Override
    public void onAdShow() {
        isReady = false;
    }

    @Override
    public void onAdFailed(int code, String msg) {
        MainUtils.show_log(TAG, "onAdFailed ===> " + code + " " + msg);
        isReady = false;
        // A retry that fails schedules the next one, so loading repeats every 10 s until a load
        // succeeds.
        load_ad_delay(10000);
    }

    @Override
    public void onAdClick() {
    }

    @Override
    public void onReward() {
        MainUtils.show_log(TAG, "onReward ===> " + which_reward);
    }

    @Override
    public void onAdClose() {
        // Reloads almost at once, so isReady can be set again before the next playVideoDelay.
        load_ad_delay(10);
    }

    public static void onResume() {

    }

    public static void onPause() {

    }
}
