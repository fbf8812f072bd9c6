/*
 * Holds the custom permission name as a constant for code to reference.
 */
package com.kevin.myapplication;

public final class Manifest {

    public static final class permission {
        public static final String TT_PANGOLIN = "com.hcrchuangguan2.nearme.gamecenter.openadsdk.permission.TT_PANGOLIN";
    }
}
