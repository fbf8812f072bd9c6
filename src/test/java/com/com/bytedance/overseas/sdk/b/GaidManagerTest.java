/*
 * Checks where GaidManager.getGaid takes its value from: the stored value when nothing is cached,
 * the cached value when one is set, and an empty string once reading gaid is disallowed through
 * m.h().
 */
package com.com.bytedance.overseas.sdk.b;

import static org.junit.Assert.assertEquals;

import com.bytedance.sdk.openadsdk.core.m;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GaidManagerTest {

    @Test
    public void gaidComesFromCacheElseStoreAndIsEmptyWhenReadingIsOff() {
        m.setContext(RuntimeEnvironment.getApplication());
        GaidManager manager = GaidManager.getInstance();
        manager.setGaid("");
        GaidManager.saveGaid("stored-gaid");
        // The next assert still expects stored-gaid, so saving an empty value must leave the
        // stored one in place.
        GaidManager.saveGaid("");
        assertEquals("stored-gaid", manager.getGaid());

        manager.setGaid("cached-gaid");
        assertEquals("cached-gaid", manager.getGaid());

        m.h().setAllowed("gaid", false);
        try {
            assertEquals("", manager.getGaid());
        } finally {
            m.h().setAllowed("gaid", true);
        }
    }
}
