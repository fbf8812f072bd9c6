// Stand-in for the ad SDK's reward video (see PlainAd): closing the video window rewards the
// player, then reports the close.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;

import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;

public class RewardVideoAd extends PlainAd {
    public RewardVideoAd(Activity activity, String posId) {
        super(activity, posId);
    }

    public void setAdListener(IRewardVideoAdListener listener) {
        this.listener = listener;
    }

    @Override
    void onClosed() {
        ((IRewardVideoAdListener) listener).onReward();
        super.onClosed();
    }
}
