// Stand-in for the ad SDK's callbacks shared by every ad type.
package com.heytap.msp.mobad.api.listener;

public interface IBaseAdListener {
    void onAdReady();

    void onAdShow();

    void onAdFailed(int code, String msg);

    void onAdClick();

    void onAdClose();
}
