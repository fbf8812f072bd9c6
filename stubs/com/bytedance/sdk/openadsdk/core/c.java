// Stand-in for the second ad SDK's key-value store: a(key, value) and b(key, def) over the given
// context's SharedPreferences.
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;
import android.content.SharedPreferences;

public class c {
    private final SharedPreferences preferences;

    private c(Context context) {
        preferences = context.getSharedPreferences("openadsdk_store", Context.MODE_PRIVATE);
    }

    public static c a(Context context) {
        return new c(context);
    }

    public void a(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public String b(String key, String def) {
        return preferences.getString(key, def);
    }
}
