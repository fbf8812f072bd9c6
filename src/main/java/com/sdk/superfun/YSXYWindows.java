package com.sdk.superfun;

import android.app.Activity;
import android.view.View;

/**
 * The age-notice float button, the top one of the three.
 */
public class YSXYWindows {

    public static void onCreate(Activity activity, boolean right, View.OnClickListener listener, String asset) {
        // 80 dp from the top, above the settings button at 144 dp.
        FloatWindows.addButton(activity, right, listener, asset, 80);
    }
}
