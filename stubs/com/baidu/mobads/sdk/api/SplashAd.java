// Stand-in for the Baidu ad SDK, not the real one: the splash. Shown, a plain view fills the container
// for DISPLAY_MILLIS, then leaves and the splash is dismissed.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class SplashAd extends StubAd {
    public static final long DISPLAY_MILLIS = 5000;
    private final SplashInteractionListener listener;

    public SplashAd(Context context, String posId, RequestParameters parameters, SplashInteractionListener listener) {
        super(context, posId);
        this.listener = listener;
    }

    public void load() {
        request(listener::onADLoaded, listener::onAdFailed);
    }

    public void show(ViewGroup container) {
        View view = placeholder(context, listener::onAdClick);
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listener.onAdPresent();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            container.removeView(view);
            listener.onAdDismissed();
        }, DISPLAY_MILLIS);
    }
}
