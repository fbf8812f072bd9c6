// Stand-in for the ad SDK's ad objects: a load is answered with an ad while the SDK is
// initialised and with a failure otherwise, later on the main looper; showing opens a plain ad
// window whose close is reported; destroyAd stops every callback.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.listener.IBaseAdListener;

abstract class PlainAd {
    static final int CODE_NOT_INITIALISED = 10001;

    final Activity activity;
    final String posId;
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    IBaseAdListener listener;
    boolean ready;
    boolean destroyed;

    PlainAd(Activity activity, String posId) {
        this.activity = activity;
        this.posId = posId;
    }

    /**
     * No ad is requested here, since the result depends only on MobAdManager's flag, whereas the
     * real SDK fetches an ad for posId from its ad service.
     */
    public void loadAd() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                ready = MobAdManager.getInstance().isInitialised();
                if (ready) {
                    onLoaded();
                } else {
                    listener.onAdFailed(CODE_NOT_INITIALISED, "ad sdk not initialised");
                }
            }
        });
    }

    void onLoaded() {
        listener.onAdReady();
    }

    public void showAd() {
        if (!ready || destroyed) {
            return;
        }
        ready = false;
        new AlertDialog.Builder(activity)
                .setTitle("广告")
                .setMessage(getClass().getSimpleName() + " " + posId)
                .setCancelable(false)
                .setPositiveButton("关闭", null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (!destroyed) {
                            onClosed();
                        }
                    }
                })
                .show();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    listener.onAdShow();
                }
            }
        });
    }

    void onClosed() {
        listener.onAdClose();
    }

    public void destroyAd() {
        destroyed = true;
        mainHandler.removeCallbacksAndMessages(null);
    }
}
