/*
 * Tests the launch path from the manifest's launcher activity, jkzgActivity, through the agreement
 * dialog and SplashActivity to GameMainActivity. Start.launch starts the launcher as Android
 * would, and Start.followStartedActivity builds whichever activity the app started last, so each
 * step is checked in order. The agreement dialog is expected at exactly three seconds: absent at
 * 2.9 s, showing at 3 s.
 */
package com.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.TextView;

import com.kevin.myapplication.R;
import com.sdk.utils.PublicParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {

    @Test
    public void launchScreenShowsHealthAdviceThenCopyright() throws Exception {
        Activity launcher = Start.launch();
        assertTrue(launcher instanceof jkzgActivity);
        TextView text = launcher.findViewById(R.id.textView);
        assertEquals(launcher.getString(R.string.health_advice) + "\n" + PublicParams.Copyright, text.getText().toString());
    }

    @Test
    public void copyBroughtToFrontClosesAtOnce() {
        Intent intent = new Intent().addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        // A copy launched with FLAG_ACTIVITY_BROUGHT_TO_FRONT must already be finishing right
        // after onCreate.
        assertTrue(Robolectric.buildActivity(jkzgActivity.class, intent).create().get().isFinishing());
    }

    private static AlertDialog agreementAfterThreeSeconds() {
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void agreeGoesThroughSplashToGame() throws Exception {
        Activity launcher = Start.launch();
        agreementAfterThreeSeconds().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the message that 同意 posts to jkzgActivity.handler, after which the launcher
        // finishes and SplashActivity is the next started activity.
        ShadowLooper.idleMainLooper();
        assertTrue(launcher.isFinishing());
        Activity splash = Start.followStartedActivity();
        assertTrue(splash instanceof SplashActivity);
        // SplashActivity finishes in onCreate right after starting the game, which is followed
        // next.
        assertTrue(splash.isFinishing());
        assertTrue(Start.followStartedActivity() instanceof GameMainActivity);
    }

    @Test
    public void disagreeClosesWithoutStartingAnything() throws Exception {
        Activity launcher = Start.launch();
        AlertDialog dialog = agreementAfterThreeSeconds();
        // Not cancelable, so back or an outside tap cannot dismiss it; only the two buttons close
        // it.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(launcher.isFinishing());
        // null here means 不同意 started no activity at all.
        assertNull(Start.followStartedActivity());
    }
}
