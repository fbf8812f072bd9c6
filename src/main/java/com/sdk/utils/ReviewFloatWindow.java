package com.sdk.utils;

import android.app.Activity;
import android.view.View;

import com.sdk.superfun.FloatWindows;

/**
 * The settings float button, between the age-notice button and the leisure button.
 */
public class ReviewFloatWindow {

    public static void onCreate(Activity activity, boolean right, View.OnClickListener listener, String asset) {
        // 144 dp from the top: 64 dp below the age notice and 64 dp above the leisure button at
        // 208 dp.
        FloatWindows.addButton(activity, right, listener, asset, 144);
    }
}
