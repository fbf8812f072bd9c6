/*
 * Robolectric tests of the game's ad flow: the no-network exit, interstitial, banner and
 * reward-video timing, and teardown. Each test starts a fresh GameMainActivity, and the clock
 * moves only through idle, which runs the main looper's messages due up to the new time, so the
 * millisecond sums in each test trace the delays in the ad code. MobAdManager exit and init turn
 * the ad SDK off and on to force failed and then successful loads. A shown ad is found as the
 * latest AlertDialog, and its positive button closes it.
 */
package com.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.heytap.msp.mobad.api.MobAdManager;
import com.sdk.ads.BannerAD;
import com.sdk.utils.AdManager;
import com.sdk.utils.OppoApi;
import com.sdk.utils.Parms;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private ActivityController<GameMainActivity> controller;
    private GameMainActivity game;

    @Before
    public void startGame() throws Exception {
        // The banner lays its container out once per process; each test starts a new game.
        Field bannerIsInit = BannerAD.class.getDeclaredField("bannerIsInit");
        // Without this reset, a banner set up in an earlier test would keep createBanner from
        // adding a new container.
        bannerIsInit.setAccessible(true);
        bannerIsInit.set(null, false);
        // Show count and flags are Parms statics that also outlive a test; the close-count test
        // needs bannerShowNum starting at zero.
        Parms.bannerShowNum = 0;
        Parms.banner_is_showing = false;
        Parms.banner_hiding = false;
        controller = Robolectric.buildActivity(GameMainActivity.class).setup();
        game = controller.get();
    }

    private static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** BannerAD.onCreate as the game calls it; returns the container that it adds. */
    private View createBanner() {
        BannerAD.onCreate(game);
        ViewGroup decor = (ViewGroup) game.getWindow().getDecorView();
        // Relies on the banner container being the decor view's most recently added child.
        return decor.getChildAt(decor.getChildCount() - 1);
    }

    @Test
    public void noNetworkWarnsThenExitsFiveSecondsLater() {
        shadowOf((ConnectivityManager) game.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        GameMainActivity.handler.sendEmptyMessage(1);
        // At 4900 ms three toasts are expected and no exit yet; the next 100 ms reaches the
        // five-second mark.
        idle(4900);
        assertEquals(3, ShadowToast.shownToastCount());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("5 秒后退出"));
        // ExitTrap turns System.exit into ExitTrap.Exit; reaching the throw below means no exit
        // happened in that 100 ms.
        try (ExitTrap trap = new ExitTrap()) {
            idle(100);
            throw new AssertionError("process not ended");
        } catch (ExitTrap.Exit e) {
            assertEquals(0, e.status);
        }
    }

    @Test
    public void withNetworkMessageOneDoesNothing() {
        GameMainActivity.handler.sendEmptyMessage(1);
        // Installed so any exit here surfaces as an exception instead of ending the test JVM.
        try (ExitTrap trap = new ExitTrap()) {
            idle(6000);
        }
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void interstitialWaitsForAnAdAndRetriesTenSecondsAfterAFailedLoad() {
        // SDK off before the first load at about 1 s, so it fails and the show request at 2.2 s
        // finds nothing ready.
        MobAdManager.getInstance().exit(game);
        idle(1100);
        GameMainActivity.handler.sendEmptyMessage(2);
        idle(1100);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        MobAdManager.getInstance().init(game, Parms.APP_ID);
        // Clock: failed load near 1 s, retry due near 11 s; 1100 + 1100 + 8900 ms puts the clock
        // at 11.1 s, just after the retry.
        idle(8900);
        GameMainActivity.handler.sendEmptyMessage(2);
        idle(1100);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void interstitialShowsWhenReadyAndHidesShowingBannerMeanwhile() {
        View banner = createBanner();
        idle(1100);
        AdManager.post_show_banner(0, 0);
        idle(100);
        assertEquals(View.VISIBLE, banner.getVisibility());

        GameMainActivity.handler.sendEmptyMessage(2);
        idle(1100);
        AlertDialog inter = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(inter.isShowing());
        // While the interstitial is up the showing banner is expected hidden, and visible again
        // once it closes.
        assertEquals(View.GONE, banner.getVisibility());

        inter.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(200);
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void bannerRetriesAfterFailureReloadsAfterCloseAndStopsShowingAfterFiveCloses() {
        MobAdManager.getInstance().exit(game);
        View container = createBanner();
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        ViewGroup bar = (ViewGroup) ((ViewGroup) container).getChildAt(0);
        idle(100);
        MobAdManager.getInstance().init(game, Parms.APP_ID);
        // 100 + 9800 ms keeps the bar hidden just before the 10-second retry; 200 ms more crosses
        // it.
        idle(9800);
        assertEquals(View.GONE, bar.getVisibility());
        idle(200);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(View.VISIBLE, bar.getVisibility());

        // Each close is expected to bring the bar back 30 s later (29900 ms hidden, visible 200 ms
        // on); the hide-then-show keeps the container visible after closes one to five and hidden
        // after the sixth.
        for (int close = 1; close <= 6; close++) {
            idle(2100);
            bar.getChildAt(1).performClick();
            idle(29900);
            assertEquals(View.GONE, bar.getVisibility());
            idle(200);
            assertEquals(View.VISIBLE, bar.getVisibility());

            AdManager.post_hide_banner_invisible(0, 0);
            AdManager.post_show_banner(0, 0);
            idle(100);
            assertEquals(close <= 5 ? View.VISIBLE : View.GONE, container.getVisibility());
        }
    }

    @Test
    public void rewardVideoShowsOnceReadyAndReloadsAfterClose() {
        OppoApi ads = new OppoApi();
        // At clock 0 nothing has loaded yet, so no dialog appears; the extra 1000 ms then lets the
        // first load finish.
        ads.post_show_video(1, 0);
        idle(100);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        idle(1000);

        for (int video = 0; video < 2; video++) {
            // The second round relies on the 10 ms reload after close having finished during the
            // preceding 100 ms idle.
            ads.post_show_video(1, 500);
            idle(500);
            AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(shown.isShowing());
            shown.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle(100);
            assertFalse(shown.isShowing());
        }
    }

    @Test
    public void destroyStopsTheAdsAndClosesTheAdSdk() {
        idle(1100);
        // A full pause and resume cycle before destroy; afterwards the SDK must report not
        // initialised and neither request may open a dialog.
        controller.pause().resume().pause().stop().destroy();
        assertFalse(MobAdManager.getInstance().isInitialised());
        AdManager.post_show_inter(1, 0);
        new OppoApi().post_show_video(1, 0);
        idle(100);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
