/*
 * Holds settings shared by the SDK classes as static fields: the debug flag, SDK keys and ad
 * position ids, banner placement and timing, the interstitial cap, and fixed view ids. Most fields
 * are mutable, so a write from any class is seen by every other class that reads them.
 */
package com.sdk.utils;

public class Parms {
    /**
     * MainUtils copies this into is_debug when that class loads, so later writes do not reach it.
     */
    public static boolean isDebug = true;
    public static int adsCtr = 1;  //调用开关

    public static int bannerShowNum = 0;

    public static boolean banner_hiding = false;
    public static boolean banner_is_showing = false;

    public static boolean launchPause = false;
    /**
     * Passed to GameCenterSDK.init by oppoManager.onCreate.
     */
    public static String APPSECRET = "YOUR_APP_SECRET";

    public static String GAME_APP_ID = "YOUR_GAME_APP_ID";
    public static String UMENG_CHANNEL = "OPPO";


    /* 广告key */
    public static String APP_ID = "YOUR_APP_ID";
    public static String SPLASH_POS_ID = "YOUR_SPLASH_POS_ID";
    public static String INTERSTITIAL_POS_ID = "YOUR_INTERSTITIAL_POS_ID";
    public static String NATIVE_INTER_POS_ID = "YOUR_NATIVE_INTER_POS_ID";
    public static String NATIVE_BANNER_POS_ID = "YOUR_NATIVE_BANNER_POS_ID";


    public static String BANNER_POS_ID = "YOUR_BANNER_POS_ID";

    /**
     * One of the GRAVITY constants below; centre by default.
     */
    public static int BANNER_HORIZONTAL_POSITION = Parms.GRAVITY_CENTER_HORIZONTAL;

    public static boolean BANNER_IN_TOP = false;

    /**
     * 1000 * 30 gives 30000 ms, or 30 seconds.
     */
    public static long BANNER_SHOW_INTERVAL = 1000 * 30;

    public static int INTERSTITIAL_MAX_NUM = 50;


    public static String REWARD_VIDEO_POS_ID = "YOUR_REWARD_VIDEO_POS_ID";



    /* Tag */
    public static String AD_INTER_TAG = "INTERSTITIAL";

    /* 悬浮窗 关闭的图标 */
    public static final int FLOAT_WINDOWS_IMG_CLOSE_ID = 19;

    public static final int FLOAT_WINDOWS_IMG_ID = 17;

    public static boolean OPEN_TIME_INTER = false;

    public static final int GRAVITY_LEFT = 0;
    public static final int GRAVITY_CENTER_HORIZONTAL = 1;
    public static final int GRAVITY_RIGHT = 2;

    public static final int DIY_AD_CLOSEIMG_ID = 25;
    public static final int DIY_AD_CONTENTIMG_ID = 26;
    public static final int DIY_AD_FULL_SCREEN_ID = 27;

}
