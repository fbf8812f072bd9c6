package com.sdk.ads;

/**
 * Native interstitial slot. The project loads no native ad, so it is never ready and OppoApi
 * shows the standard interstitial.
 */
public class NativeInterAd {
    public static boolean native_ad_ready = false;

    /**
     * Hands straight on to the standard interstitial with the same id and delay.
     */
    public static void show_ad_delay(int id, long delay) {
        InterstitialAD.show_ad_delay(id, delay);
    }
}
