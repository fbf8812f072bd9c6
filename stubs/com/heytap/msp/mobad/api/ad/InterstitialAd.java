// Stand-in for the ad SDK's interstitial ad (see PlainAd).
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;

public class InterstitialAd extends PlainAd {
    public InterstitialAd(Activity activity, String posId) {
        super(activity, posId);
    }

    public void setAdListener(IInterstitialAdListener listener) {
        this.listener = listener;
    }
}
