package com.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Splash step between the agreement and the game: starts GameMainActivity and closes.
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent().setClass(this, GameMainActivity.class));
        // Finishing right after starting the game keeps this step off the back stack, so Back from
        // the game never returns here.
        finish();
    }
}
