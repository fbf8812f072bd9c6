package com.sdk.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.sdk.jkzgActivity;

/**
 * The agreement dialog shown on the launch screen before the game may start.
 */
public class PrivateService {

    public static void ShowXY(final Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("用户协议和隐私政策");
        // The text is built each time the dialog shows, so changes made to PublicParams before
        // this call appear in it.
        builder.setMessage("欢迎来到" + PublicParams.GameName + "！请您仔细阅读《用户协议》和《隐私政策》：\n"
                + "用户协议：" + PublicParams.UserService + "\n"
                + "隐私政策：" + PublicParams.PrivateService + "\n"
                + "点击“同意”即表示您已阅读并同意以上协议。");
        // Not cancelable: the game starts only after 同意, and 不同意 closes the launch screen.
        builder.setCancelable(false);
        builder.setPositiveButton("同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Message 1 to the launch screen's handler is what moves on. Per LaunchFlowTest it
                // leads through SplashActivity to the game.
                jkzgActivity.handler.sendEmptyMessage(1);
            }
        });
        builder.setNegativeButton("不同意", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Only the launch screen is finished and no activity is started, so the app ends
                // here.
                activity.finish();
            }
        });
        builder.create().show();
    }
}
