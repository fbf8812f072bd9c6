package com.sdk.utils;

import android.content.Context;

import com.heytap.msp.mobad.api.MobAdManager;

/**
 * Initialises the ad SDK and the save-data backup when the game starts.
 */
public class MainApi {

    public static void onCreate(Context context) {
        // The ad SDK is initialised first, then MainUtils.init.
        MobAdManager.getInstance().init(context, Parms.APP_ID);
        // Per BackupTest, this copies the app's data folder, except lib, to external storage.
        MainUtils.init(context);
    }

    public static void onResume() {

    }

    public static void onPause() {

    }

    public static void onDestroy() {

    }
}
