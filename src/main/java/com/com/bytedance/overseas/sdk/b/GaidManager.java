/*
 * Caches an advertising identifier string for the process in a lazily created singleton. saveGaid
 * writes a non-empty value through c.a(m.a()).a under the key "gaid". getGaid returns nothing
 * unless m.h().p("gaid") is true; otherwise it returns the in-memory value or reads it back
 * through c.a(m.a()).b.
 */
package com.com.bytedance.overseas.sdk.b;

import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.core.c;
import com.bytedance.sdk.openadsdk.core.m;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GaidManager {

    private volatile static GaidManager instance;
    private String gaid = "";
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private GaidManager() { }

    /**
     * Double-checked locking: because the field is volatile, an instance written inside the lock
     * is visible to threads that skip the lock.
     */
    public static GaidManager getInstance() {
        if (instance == null) {
            synchronized (GaidManager.class) {
                if (instance == null) {
                    instance = new GaidManager();
                }
            }
        }

        return instance;
    }

    public static void saveGaid(String gaid) {
        if (!TextUtils.isEmpty(gaid)) {
            c.a(m.a()).a("gaid", gaid);
        }
    }

    public String getGaid() {
        if (!m.h().p("gaid")) {
            return "";
        }

        // An empty cached value counts as unset, so each call reads again until a non-empty value
        // has been cached.
        if (!TextUtils.isEmpty(gaid)) {
            return gaid;
        }

        gaid = c.a(m.a()).b("gaid", "");
        return gaid;
    }

    public void setGaid(String gaid) {
        this.gaid = gaid;
    }
}
