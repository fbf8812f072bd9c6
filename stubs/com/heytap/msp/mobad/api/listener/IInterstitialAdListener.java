// Stand-in for the ad SDK's interstitial callbacks.
package com.heytap.msp.mobad.api.listener;

public interface IInterstitialAdListener extends IBaseAdListener {
    void onAdFailed(String reason);
}
