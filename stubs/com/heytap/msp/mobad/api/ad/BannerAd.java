// Stand-in for the ad SDK's banner (see PlainAd): its view is a plain bar that shows as soon as
// a load is ready; tapping it reports a click, its close mark hides it and reports the close.
package com.heytap.msp.mobad.api.ad;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.heytap.msp.mobad.api.listener.IBannerAdListener;

public class BannerAd extends PlainAd {
    private final LinearLayout bar;

    public BannerAd(Activity activity, String posId) {
        super(activity, posId);
        bar = new LinearLayout(activity);
        bar.setBackgroundColor(Color.rgb(0xFF, 0xC1, 0x07));
        bar.setVisibility(View.GONE);
        TextView text = new TextView(activity);
        // The bar only shows this fixed label, whereas the real banner shows ad content fetched
        // from its service.
        text.setText("广告 Banner");
        text.setTextColor(Color.BLACK);
        text.setGravity(Gravity.CENTER);
        text.setMinHeight(120);
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!destroyed) {
                    listener.onAdClick();
                }
            }
        });
        TextView close = new TextView(activity);
        close.setText("×");
        close.setTextColor(Color.BLACK);
        close.setTextSize(24);
        close.setPadding(24, 0, 24, 0);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bar.setVisibility(View.GONE);
                if (!destroyed) {
                    listener.onAdClose();
                }
            }
        });
        bar.addView(text, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(close);
    }

    public void setAdListener(IBannerAdListener listener) {
        this.listener = listener;
    }

    public View getAdView() {
        return bar;
    }

    @Override
    void onLoaded() {
        super.onLoaded();
        bar.setVisibility(View.VISIBLE);
        listener.onAdShow();
    }
}
