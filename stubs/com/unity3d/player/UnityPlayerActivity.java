// Stand-in for the Unity engine's player activity: no engine runs here, and the game's surface
// is a plain dark view.
package com.unity3d.player;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

public class UnityPlayerActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View gameSurface = new View(this);
        gameSurface.setBackgroundColor(Color.rgb(0x26, 0x32, 0x38));
        setContentView(gameSurface);
    }
}
