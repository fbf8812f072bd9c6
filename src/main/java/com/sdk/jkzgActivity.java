package com.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.TextView;

import com.sdk.utils.PrivateService;
import com.sdk.utils.PublicParams;
import com.unity3d.player.R;

import java.util.ArrayList;
import java.util.List;

public class jkzgActivity extends Activity {

    public static jkzgActivity activity;

    /**
     * Created without an explicit looper, so it uses the looper of the thread that initialises
     * this class. activity must be set before any message runs, and onCreate sets it before
     * queuing message 2.
     */
    public static Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    // Messages 0 and 1 behave the same: they open SplashActivity and finish this
                    // screen, so back does not return to it.
                    activity.startActivity(new Intent().setClass(activity, SplashActivity.class));
                    activity.finish();
                    break;
                case 1:
                    activity.startActivity(new Intent().setClass(activity, SplashActivity.class));
                    activity.finish();
                    break;
                case 2:
                    PrivateService.ShowXY(activity);
                    break;

            }
        }
    };


    /**
     * Resets the configuration to defaults on every call, so system display settings such as font
     * scale don't change this screen's resources.
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config,res.getDisplayMetrics());
        return res;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature( Window.FEATURE_NO_TITLE );
        // When an existing task is brought to the front, finishing at once returns to that task
        // instead of showing this launch screen again on top of it.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        setContentView(R.layout.max_native_ad_recycler_view_item);
        TextView textView= findViewById(com.kevin.myapplication.R.id.textView);
        textView.setText(textView.getText()+"\n"+ PublicParams.Copyright);
        activity =this;

        handler.sendEmptyMessageDelayed(2,3000);
    }



    //检测运行时需要的权限，如果没有就去申请
    private void checkAndRequestPermission() {

        List<String> lackedPermission = new ArrayList<>();
        // Each missing permission is collected so that a single request covers all of them; with
        // none missing, the flow goes straight to message 0.
        if (!(checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE")== PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        if (!(checkSelfPermission("android.permission.READ_PHONE_STATE")== PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add("android.permission.READ_PHONE_STATE");
        }
        if (!(checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE")== PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add("android.permission.READ_EXTERNAL_STORAGE");
        }
        if (!(lackedPermission.size() == 0)) {
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // Request code 9 is the one matched in onRequestPermissionsResult.
            requestPermissions(requestPermissions, 9);
        } else {
            handler.sendEmptyMessageDelayed(0,1);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == 9) {
           // Continues to SplashActivity whether or not the permissions were granted, since
           // grantResults is not checked.
           handler.sendEmptyMessageDelayed(0,1);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
