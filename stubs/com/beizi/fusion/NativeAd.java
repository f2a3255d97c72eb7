// Stand-in for the fusion ad SDK, not the real one: a native express ad. A load hands on a plain view of
// the asked size in dp (height 0: as tall as it needs), shown once on screen, with a close control.
package com.beizi.fusion;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import adnetwork.AdInventory;

public class NativeAd {
    private final Context context;
    private final String adId;
    private final NativeAdListener listener;

    public NativeAd(Context context, String adId, NativeAdListener listener, long timeout, int count) {
        this.context = context;
        this.adId = adId;
        this.listener = listener;
    }

    public void loadAd(int width, int height) {
        AdInventory.request(adId, fill -> listener.onAdLoaded(adView(width, height)),
                message -> listener.onAdFailed(AdInventory.NO_FILL));
    }

    private View adView(int width, int height) {
        float density = context.getResources().getDisplayMetrics().density;
        FrameLayout view = new FrameLayout(context);
        view.setBackgroundColor(0xFFA5D6A7);
        view.setLayoutParams(new ViewGroup.LayoutParams(Math.round(width * density),
                height > 0 ? Math.round(height * density) : ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setOnClickListener(v -> listener.onAdClick());
        View close = new View(context);
        close.setBackgroundColor(0xFF424242);
        close.setOnClickListener(v -> listener.onAdClosed(view));
        int side = Math.round(24 * density);
        view.addView(close, new FrameLayout.LayoutParams(side, side, Gravity.TOP | Gravity.END));
        AdInventory.whenShown(view, listener::onAdShown);
        return view;
    }
}
