// Stand-in for the second ad SDK's internal holder: m.a() gives the app context that the host's
// SDK init hands in (setContext), and m.h() its settings, where p(key) says whether that id may be
// read: on unless turned off with setAllowed.
package com.bytedance.sdk.openadsdk.core;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class m {
    private static final m SETTINGS = new m();
    private static Context appContext;
    private final Set<String> turnedOff = new HashSet<>();

    public static void setContext(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Context a() {
        return appContext;
    }

    public static m h() {
        return SETTINGS;
    }

    public boolean p(String key) {
        return !turnedOff.contains(key);
    }

    public void setAllowed(String key, boolean allowed) {
        if (allowed) {
            turnedOff.remove(key);
        } else {
            turnedOff.add(key);
        }
    }
}
