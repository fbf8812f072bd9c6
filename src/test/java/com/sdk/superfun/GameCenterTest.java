/*
 * Runs two Robolectric checks on a fully set-up GameMainActivity. The first checks that
 * oppoManager.init leaves a token and ssoid that the game-center SDK accepts for a user-info
 * request. The second checks that confirming the dialog from oppoManager.Exit ends the process
 * with status 0, which arrives as an ExitTrap.Exit.
 */
package com.sdk.superfun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;

import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.ApiCallback;
import com.nearme.game.sdk.common.model.biz.ReqUserInfoParam;
import com.sdk.ExitTrap;
import com.sdk.GameMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GameCenterTest {

    @Test
    public void initKeepsTheSignedInTokenAndSsoid() {
        GameMainActivity game = Robolectric.buildActivity(GameMainActivity.class).setup().get();
        // token and ssoid are static and may still hold values from an earlier test, so blanking
        // them makes the later check prove that init filled them.
        oppoManager.token = "";
        oppoManager.ssoid = "";
        oppoManager.init(game);
        // The SDK answers on the main looper, so the looper must be drained before the fields are
        // read.
        ShadowLooper.idleMainLooper();
        assertFalse(oppoManager.token.isEmpty());

        // A one-slot array lets the anonymous callback hand its result back, and it stays null if
        // neither callback runs.
        final String[] answer = new String[1];
        GameCenterSDK.getInstance().doGetUserInfo(new ReqUserInfoParam(oppoManager.token, oppoManager.ssoid), new ApiCallback() {
            @Override
            public void onSuccess(String resultMsg) {
                answer[0] = "signed in";
            }

            @Override
            public void onFailure(String resultMsg, int resultCode) {
                answer[0] = resultMsg;
            }
        });
        ShadowLooper.idleMainLooper();
        assertEquals("signed in", answer[0]);
    }

    @Test
    public void exitConfirmedEndsTheProcess() {
        GameMainActivity game = Robolectric.buildActivity(GameMainActivity.class).setup().get();
        oppoManager.Exit(game);
        try (ExitTrap trap = new ExitTrap()) {
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            // Reached only if neither the click nor the queued work threw ExitTrap.Exit.
            throw new AssertionError("process not ended");
        } catch (ExitTrap.Exit e) {
            assertEquals(0, e.status);
        }
    }
}
