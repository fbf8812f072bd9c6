// Stand-in for the ad SDK's reward-video callbacks: onReward comes before onAdClose.
package com.heytap.msp.mobad.api.listener;

public interface IRewardVideoAdListener extends IBaseAdListener {
    void onReward();
}
