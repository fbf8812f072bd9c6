// Stand-in for the ad SDK's banner callbacks.
package com.heytap.msp.mobad.api.listener;

public interface IBannerAdListener extends IBaseAdListener {
    void onAdFailed(String reason);
}
