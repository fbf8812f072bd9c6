// Stand-in for the ad SDK's entry point: it only records whether the SDK is initialised, which
// decides whether an ad load is answered with an ad.
package com.heytap.msp.mobad.api;

import android.content.Context;

public class MobAdManager {
    private static final MobAdManager INSTANCE = new MobAdManager();
    private boolean initialised;

    public static MobAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId) {
        initialised = true;
    }

    public boolean isInitialised() {
        return initialised;
    }

    public void exit(Context context) {
        initialised = false;
    }
}
