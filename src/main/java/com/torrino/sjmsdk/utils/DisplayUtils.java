/*
 * Reads the screen width and height in pixels from the context's display metrics and returns them
 * as float.
 */
package com.torrino.sjmsdk.utils;

import android.content.Context;

/**
 * Screen sizes in pixels.
 */
public class DisplayUtils {
    public static float getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
