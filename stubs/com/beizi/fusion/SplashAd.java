// Stand-in for the fusion ad SDK, not the real one: the splash. Shown, a plain view of the loaded size
// fills the container and counts down DISPLAY_MILLIS a second at a time, then leaves and closes.
package com.beizi.fusion;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import adnetwork.AdInventory;

public class SplashAd {
    public static final long DISPLAY_MILLIS = 5000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String adId;
    private final AdListener listener;
    private int width;
    private int height;

    public SplashAd(Context context, View skipView, String adId, AdListener listener, long timeout) {
        this.context = context;
        this.adId = adId;
        this.listener = listener;
    }

    public void loadAd(int width, int height) {
        AdInventory.request(adId, fill -> {
            this.width = width;
            this.height = height;
            listener.onAdLoaded();
        }, message -> listener.onAdFailedToLoad(AdInventory.NO_FILL));
    }

    public void show(ViewGroup container) {
        View view = new View(context);
        view.setBackgroundColor(0xFFA5D6A7);
        view.setOnClickListener(v -> listener.onAdClicked());
        container.addView(view, new ViewGroup.LayoutParams(width, height));
        listener.onAdShown();
        countDown(container, view, DISPLAY_MILLIS);
    }

    private void countDown(ViewGroup container, View view, long remaining) {
        handler.postDelayed(() -> {
            long left = remaining - 1000;
            listener.onAdTick(left);
            if (left < 1000) {
                container.removeView(view);
                listener.onAdClosed();
            } else {
                countDown(container, view, left);
            }
        }, 1000);
    }
}
