/*
 * Main game activity built on the Unity player. onCreate stores the instance in a static field,
 * sets cutout handling, starts oppoManager and OppoApi, and schedules message 3 on a main-looper
 * handler, which adds three floating buttons after 12 seconds. Lifecycle callbacks are forwarded
 * to OppoApi, and the back key goes through the game center exit flow. Every getResources call
 * resets the resources to the default configuration. Messages 1 and 2 can be posted from elsewhere
 * to close the app when there is no network, or to request an interstitial.
 */
package com.sdk;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.nearme.game.sdk.GameCenterSDK;
import com.nearme.game.sdk.callback.GameExitCallback;
import com.sdk.superfun.FloatWindows;
import com.sdk.superfun.YSXYWindows;
import com.sdk.superfun.oppoManager;
import com.sdk.utils.AdManager;
import com.sdk.utils.GameFloatView;
import com.sdk.utils.MainUtils;
import com.sdk.utils.OppoApi;
import com.sdk.utils.ReviewFloatWindow;
import com.unity3d.player.UnityPlayerActivity;

public class GameMainActivity extends  UnityPlayerActivity {

    /**
     * Set in onCreate; the static handler and Exit dereference it, so it must be set before any
     * message is handled or Exit is called.
     */
    public static GameMainActivity myActivity;

    /**
     * Bound to the main looper, so the floating buttons it creates are built on the UI thread
     * whichever thread posts the message.
     */
    public static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1://无网络时关闭应用
                    MainUtils.if_no_net_close_app(myActivity);
                    break;
                case 2://插屏广告
                    // Passes 1 and 1000 straight through to AdManager.post_show_inter.
                    AdManager.post_show_inter(1,1000);
                    break;
                case 3://显示浮标按钮
                    // Each floating button gets its own image asset and click action: slts.jpg
                    // opens GameFloatView.showSL, more.png opens GameFloatView.ShowDialog and
                    // secondFinger.png calls oppoManager.jump_leisure.
                    YSXYWindows.onCreate(myActivity,false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GameFloatView.showSL(myActivity);
                        }
                    },"slts.jpg");
                    ReviewFloatWindow.onCreate(myActivity,false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GameFloatView.ShowDialog(myActivity);
                        }
                    },"more.png");
                    FloatWindows.onCreate(myActivity,false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            oppoManager.jump_leisure();
                        }
                    },"secondFinger.png");
                    break;
            }
        }
    };

    public static  int interTime=90000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        myActivity = this;
        //适配刘海屏
        WindowManager.LayoutParams lp = myActivity.getWindow().getAttributes();
        // The cutout mode field exists only from API 28. NEVER keeps content out of the cutout
        // until onAttachedToWindow finds an actual cutout and switches the mode.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
            myActivity.getWindow().setAttributes(lp);

        }
        oppoManager.onCreate(this);



        OppoApi.onCreate(this);
        // The 12000 ms wait before the floating buttons appear; onDestroy removes this message if
        // the activity finishes first.
        handler.sendEmptyMessageDelayed(3,12000);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // Back is consumed and routed to the exit flow instead of finishing the activity directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    protected void onPause() {
        super.onPause();
        OppoApi.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        OppoApi.onResume();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Float buttons not yet shown are not made for a finished activity.
        handler.removeMessages(3);
        OppoApi.onDestroy();
    }

    public static void Exit(){
        // The game center SDK runs its exit flow, and the process is killed with System.exit(0)
        // only when that flow calls exitGame.
        GameCenterSDK.getInstance().onExit(myActivity, new GameExitCallback() {
            @Override
            public void exitGame() {
                System.exit(0);
            }
        });
    }

    @Override
    public void onAttachedToWindow(){
        super.onAttachedToWindow();

        Log.i("dong", "onAttachedToWindow");
        // Root insets exist only once the window is attached, which is why the cutout is checked
        // here rather than in onCreate. If the insets are null or the lookup throws, the NEVER
        // mode from onCreate stays.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            DisplayCutout cutout = null;
            try {
                WindowInsets windowInsets = getWindow().getDecorView().getRootWindowInsets();
                if (windowInsets != null) {
                    cutout = windowInsets.getDisplayCutout();
                } else {
                    Log.i("dong", "windowInsets is null");
                }
            }catch (Exception e){
                Log.e("dong", "error:" + e.toString());
            }

            if (cutout != null){
                Log.i("dong", "will set mode,cutout:" + cutout.toString());
                WindowManager.LayoutParams p = getWindow().getAttributes();

                // With a real cutout present, SHORT_EDGES lets content extend into it, overriding
                // the NEVER mode set in onCreate.
                p.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;

                getWindow().setAttributes(p);
            }
        }
    }

    @Override
    public Resources getResources() {
        // Resets the configuration to defaults, such as font scale 1, on every call, so system
        // display settings don't change the game's resources.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config,res.getDisplayMetrics());
        return res;
    }

}
