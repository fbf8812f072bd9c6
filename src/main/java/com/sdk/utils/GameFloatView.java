/*
 * Shows an in-game menu dialog with buttons for the privacy terms, the user terms, a contact box
 * and close, plus a separate age-rating notice. ShowDialog builds the button column through
 * initView and wraps it in a non-cancelable AlertDialog, caching both in static fields tied to the
 * last activity passed in. The terms buttons call showPrivWebContent, which inflates
 * priv_alert_web into a new Dialog and loads the URL in its WebView. showPrivWebContent and
 * showHelp read myActivity, so ShowDialog must run first; showSL takes its own activity.
 */
package com.sdk.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class GameFloatView {
    /**
     * Replaced on every initView call; it holds the four buttons and becomes the view of the
     * cached dialog.
     */
    static LinearLayout linearLayout_root;
    static Activity myActivity;
    /**
     * The close button dismisses this shared field rather than a captured local, so it closes
     * whichever menu dialog was created last.
     */
    static AlertDialog dialog;
    /**
     * Once cleared, later calls from the same activity reuse its dialog; another activity gets a
     * new one.
     */
    public static boolean isFirst = true;

    /**
     * Only ShowDialog calls this, just before it creates the dialog that hosts the new layout.
     */
    public static void initView(Activity activity) {
        linearLayout_root = new LinearLayout(activity);
        Button button_Private_Service = new Button(activity);
        button_Private_Service.setText("隐私协议");
        button_Private_Service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPrivWebContent(PublicParams.PrivateService);
            }
        });

        Button button_User_Service = new Button(activity);
        button_User_Service.setText("用户协议");
        button_User_Service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPrivWebContent(PublicParams.UserService);
            }
        });

        Button button_help = new Button(activity);
        button_help.setText("联系我们");
        button_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showHelp();
            }
        });

        Button button_close = new Button(activity);
        button_close.setText("关闭");
        button_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        linearLayout_root.setBackgroundColor(Color.WHITE);

        linearLayout_root.setOrientation(LinearLayout.VERTICAL);
        linearLayout_root.removeAllViews();
        // The order of the addView calls sets the top-to-bottom order of the buttons.
        linearLayout_root.addView(button_Private_Service);
        linearLayout_root.addView(button_User_Service);
        linearLayout_root.addView(button_help);
        linearLayout_root.addView(button_close);

        linearLayout_root.setVisibility(View.VISIBLE);

    }

    public static void ShowDialog(Activity activity) {
        // A different activity forces a rebuild, because the cached views and dialog were made
        // with the old activity's context. Example: ShowDialog(A) builds, ShowDialog(A) again
        // reuses, ShowDialog(B) rebuilds, and a later ShowDialog(A) rebuilds once more.
        if (activity != myActivity) {
            isFirst = true;
        }
        myActivity = activity;
        if (isFirst) {
            isFirst = false;
            initView(myActivity);
            // The theme is found at runtime by the name "CustomerTheme" of type "style". Because
            // the dialog is not cancelable, back and outside taps are ignored and the close button
            // is the way out.
            dialog = new AlertDialog.Builder(myActivity, ResUtil.getId(myActivity, "CustomerTheme", "style")).create();
            dialog.setCancelable(false);
            dialog.setView(linearLayout_root);
        }

        dialog.show();
    }

    // 显示隐私协议、用户协议
    public static void showPrivWebContent(String url) {
        // With no activity stored yet there is nothing to build views from, so the call returns
        // without showing anything.
        if (myActivity == null) return;
        // 使用Dialog
        final Dialog dialog = new Dialog(myActivity, ResUtil.getId(myActivity, "CustomerTheme", "style"));
        // view
        View view = myActivity.getLayoutInflater().inflate(ResUtil.layout(myActivity, "priv_alert_web"), null);
        WebView webView = view.findViewById(ResUtil.id(myActivity, "priv_web"));
        // webSettings
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // JavaScript, DOM storage, databases and http content inside https pages are all allowed;
        // wide viewport plus overview mode fits the page to the screen width.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        // 载入url
        webView.loadUrl(url);
        // 转到应用内查看，不使用google等第三方浏览器
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.w("WEBVIEW", "shouldOverrideUrlLoading: " + url);
                // http and https links are reloaded in this same WebView. Any other scheme returns
                // true, so the WebView skips the link and nothing else opens it.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                    return false;
                }
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时不加载
                handler.cancel();
                Log.w("WEBVIEW", "onReceivedSslError: ");
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Log.w("WEBVIEW", "onPageStarted: " + url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.w("WEBVIEW", "onPageFinished: " + url);
            }
        });
        // js的 alert 用原生对话框显示
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView webView, String s, String s2, final JsResult jsResult) {
                AlertDialog.Builder builder = new AlertDialog.Builder(webView.getContext());
                builder.setMessage(s2).setPositiveButton("确定", null);
                builder.setCancelable(false);
                AlertDialog dialog = builder.create();
                dialog.show();
                // The alert is confirmed at once, not when the user taps the button, so the page
                // script resumes while the native dialog is still on screen.
                jsResult.confirm();
                return true;
            }
        });


        // 关闭按钮
        TextView sure = view.findViewById(ResUtil.id(myActivity, "sure"));
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        dialog.show();
    }

    public static void showHelp() {
        // Uses the activity stored by ShowDialog; the message is rebuilt from
        // PublicParams.GameName and CompanyName on every call.
        AlertDialog.Builder builder = new AlertDialog.Builder(myActivity);
        builder.setTitle("联系我们");    //标题
        builder.setMessage("游戏名称：" + PublicParams.GameName + "\n公司名称：" + PublicParams.CompanyName + "\n客服电话：4000000000");
        builder.setNegativeButton("确定", null);
        builder.create().show();
    }

    public static void showSL(Activity activity) {
        // Builds and shows a new dialog on each call with fixed text, independent of the cached
        // menu state.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("适龄提示");    //标题
        builder.setMessage("1）本游戏是一款休闲类游戏，适用于年满12周岁及以上的用户，建议未成年人在家长监护下使用游戏产品。\n" +
                "2）游戏剧情简单，没有基于真实历史和现实事件的改编内容。鼓励玩家提升和挑战自我。游戏中没有基于文字和语音的陌生人社交系统。\n" +
                "3）本游戏中有用户实名认证系统，认证为未成年人的用户将接受以下管理：\n" +
                "游戏中部分玩法和道具需要付费。未满 8 周岁的用户不能付费；8 周岁以上未满 16 周\n" +
                "岁的未成年人用户，单次充值金额不得超过 50 元人民币，每月充值金额累计不得超过 200\n" +
                "元人民币；16 周岁以上的未成年人用户，单次充值金额不得超过 100 元人民币，每月充值\n" +
                "金额累计不得超过 400 元人民币。\n" +
                "未成年人用户每日 22 点到次日 8 点不得使用，法定节假日每天不得使用超过 3 小时，\n" +
                "其他时间每天不得使用超过 1.5 小时。\n" +
                "4）本游戏有助于玩家培养玩家的操作能力、应变能力，提高玩家的自信心。");
        builder.setNegativeButton("确定", null);
        builder.create().show();

    }

}
