package com.sdk.utils;

import android.content.Context;

/**
 * Looks resources up by name in the app's own package.
 */
public class ResUtil {

    public static int getId(Context context, String name, String type) {
        // getIdentifier returns 0 when no resource has that name and type, so callers have to
        // check for 0.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int layout(Context context, String name) {
        return getId(context, name, "layout");
    }

    public static int id(Context context, String name) {
        return getId(context, name, "id");
    }
}
