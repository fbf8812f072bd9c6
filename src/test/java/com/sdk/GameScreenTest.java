/*
 * Robolectric tests of GameMainActivity as the player sees it: window setup and SDK start, the
 * three float buttons that appear 12 s after start, the dialogs they open, which activity the
 * settings dialog is tied to, and the exit through the back key. floatButtons collects the buttons
 * by Parms.FLOAT_WINDOWS_IMG_ID in decor child order, and button finds a dialog button by its
 * exact visible text through Start.texts.
 */
package com.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.heytap.msp.mobad.api.MobAdManager;
import com.kevin.myapplication.R;
import com.nearme.game.sdk.GameCenterSDK;
import com.sdk.utils.GameFloatView;
import com.sdk.utils.Parms;
import com.sdk.utils.PublicParams;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {
    private ActivityController<GameMainActivity> controller;
    private GameMainActivity game;

    @Before
    public void startGame() {
        controller = Robolectric.buildActivity(GameMainActivity.class).setup();
        game = controller.get();
    }

    /** The float buttons on the decor view, top to bottom: age notice, settings, leisure. */
    private List<ImageButton> floatButtons() {
        List<ImageButton> buttons = new ArrayList<>();
        ViewGroup decor = (ViewGroup) game.getWindow().getDecorView();
        // Only direct decor children are checked, since FloatWindows.addButton adds each button
        // straight to the decor view.
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i).getId() == Parms.FLOAT_WINDOWS_IMG_ID) {
                buttons.add((ImageButton) decor.getChildAt(i));
            }
        }
        return buttons;
    }

    private static Button button(Dialog dialog, String text) {
        // Start.texts skips views that are not visible, so a hidden button with this text ends in
        // the AssertionError below.
        for (TextView view : Start.texts(dialog.getWindow().getDecorView())) {
            if (view.getText().toString().equals(text)) {
                return (Button) view;
            }
        }
        throw new AssertionError("no button " + text);
    }

    @Test
    public void gameStartsSdksThenFloatButtonsAfterTwelveSeconds() {
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER,
                game.getWindow().getAttributes().layoutInDisplayCutoutMode);
        assertNotNull(GameCenterSDK.getInstance());
        assertTrue(MobAdManager.getInstance().isInitialised());
        // 11.9 s with no buttons, then the 100 ms up to the 12-second mark must add all three at
        // once.
        ShadowLooper.idleMainLooper(11900, TimeUnit.MILLISECONDS);
        assertTrue(floatButtons().isEmpty());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        List<ImageButton> buttons = floatButtons();
        assertEquals(3, buttons.size());
        int previousBottom = 0;
        for (ImageButton button : buttons) {
            assertTrue(button.getDrawable() instanceof BitmapDrawable);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) button.getLayoutParams();
            // No overlap: with 56 dp buttons at 80, 144 and 208 dp, the bottoms are 136 and 200
            // dp, each above the next top; density scales both sides alike.
            assertTrue(params.topMargin >= previousBottom);
            previousBottom = params.topMargin + params.height;
        }
    }

    @Test
    public void floatButtonsOpenAgeNoticeSettingsAndLeisure() {
        ShadowLooper.idleMainLooper(12, TimeUnit.SECONDS);
        List<ImageButton> buttons = floatButtons();

        buttons.get(0).performClick();
        assertEquals("适龄提示", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        buttons.get(1).performClick();
        AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(settings.isShowing());
        // The settings dialog must be built with the CustomerTheme style.
        assertEquals(R.style.CustomerTheme, ((ContextThemeWrapper) settings.getContext()).getThemeResId());

        button(settings, "隐私协议").performClick();
        Dialog web = ShadowDialog.getLatestDialog();
        // The agreement page loads into the priv_web view, and the sure view closes its dialog.
        WebView page = web.findViewById(R.id.priv_web);
        assertEquals(PublicParams.PrivateService, shadowOf(page).getLastLoadedUrl());
        web.findViewById(R.id.sure).performClick();
        assertFalse(web.isShowing());

        button(settings, "用户协议").performClick();
        WebView userPage = ShadowDialog.getLatestDialog().findViewById(R.id.priv_web);
        assertEquals(PublicParams.UserService, shadowOf(userPage).getLastLoadedUrl());
        // Closed by dismiss instead of sure, so the settings dialog stays open for the next
        // button.
        ShadowDialog.getLatestDialog().dismiss();

        button(settings, "联系我们").performClick();
        String contact = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        // The contact message must include both the game name and the company name.
        assertTrue(contact.contains(PublicParams.GameName) && contact.contains(PublicParams.CompanyName));

        button(settings, "关闭").performClick();
        assertFalse(settings.isShowing());

        buttons.get(2).performClick();
        assertEquals("休闲专区", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsOpenOnTheGameScreenThatIsShowing() {
        // Settings opened on a first game that is then destroyed, then on a new game; the new
        // dialog's base context must be the second activity, not the first.
        GameFloatView.ShowDialog(game);
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        controller.pause().stop().destroy();
        ActivityController<GameMainActivity> next = Robolectric.buildActivity(GameMainActivity.class).setup();
        GameFloatView.ShowDialog(next.get());
        AlertDialog settings = ShadowAlertDialog.getLatestAlertDialog();
        assertSame(next.get(), ((ContextThemeWrapper) settings.getContext()).getBaseContext());
    }

    @Test
    public void backKeyAsksGameCenterThenEndsProcess() {
        // onKeyDown must consume the back key and leave the activity running while the exit
        // confirmation shows.
        assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(game.isFinishing());
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming must end the process with status 0, which ExitTrap reports as Exit instead of
        // stopping the JVM.
        try (ExitTrap trap = new ExitTrap()) {
            exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            throw new AssertionError("process not ended");
        } catch (ExitTrap.Exit e) {
            assertEquals(0, e.status);
        }
    }
}
