package com.sdk.superfun;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.sdk.utils.MainUtils;
import com.sdk.utils.Parms;

import java.io.InputStream;

/**
 * Float button over the game, on the decor view as BannerAD adds its container; the other float
 * buttons use addButton at their own heights.
 */
public class FloatWindows {
    private static final String TAG = "FloatWindows";
    /**
     * Edge of each button in dp. The callers' tops of 80, 144 and 208 dp are 64 dp apart, which
     * leaves 8 dp between 56 dp buttons.
     */
    private static final int SIZE_DP = 56;

    public static void onCreate(Activity activity, boolean right, View.OnClickListener listener, String asset) {
        addButton(activity, right, listener, asset, 208);
    }

    /**
     * Adds the asset's image as a button at topDp from the top, on the right edge when right is
     * true, else on the left.
     */
    public static void addButton(Activity activity, boolean right, View.OnClickListener listener,
                                        String asset, int topDp) {
        float density = activity.getResources().getDisplayMetrics().density;
        ImageButton button = new ImageButton(activity);
        // Every float button gets this same id, so findViewById finds only the first one.
        // GameScreenTest finds them all by walking the decor view.
        button.setId(Parms.FLOAT_WINDOWS_IMG_ID);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setPadding(0, 0, 0, 0);
        button.setScaleType(ImageView.ScaleType.FIT_CENTER);
        try {
            // A missing or unreadable asset is only logged. The button is still added, with no
            // image, and stays clickable.
            InputStream is = activity.getAssets().open(asset);
            button.setImageBitmap(BitmapFactory.decodeStream(is));
            is.close();
        } catch (Exception ex) {
            MainUtils.showExceptionLog(TAG, ex);
        }
        button.setOnClickListener(listener);

        // Truncated to whole pixels: 56 dp at density 2.75 is 154 px, and at 1.5 it is 84 px.
        int size = (int) (SIZE_DP * density);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
        params.gravity = Gravity.TOP | (right ? Gravity.RIGHT : Gravity.LEFT);
        params.topMargin = (int) (topDp * density);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(button, params);
    }
}
