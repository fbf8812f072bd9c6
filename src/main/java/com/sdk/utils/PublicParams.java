package com.sdk.utils;

/**
 * Public static fields, read each time they are shown. GameScreenTest compares the loaded pages
 * against these URLs.
 */
public class PublicParams {
    /**
     * Shown under the health advice on the launch screen.
     */
    public static String Copyright = "Copyright © YOUR_COMPANY_NAME";

    /* 隐私协议、用户协议地址 */
    public static String PrivateService = "https://www.example.com/YOUR_PRIVACY_POLICY.html";
    public static String UserService = "https://www.example.com/YOUR_USER_AGREEMENT.html";

    public static String GameName = "YOUR_GAME_NAME";
    public static String CompanyName = "YOUR_COMPANY_NAME";
}
