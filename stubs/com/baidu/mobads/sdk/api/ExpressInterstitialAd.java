// Stand-in for the Baidu ad SDK, not the real one: the express interstitial. A load is loaded and cached,
// or no ad; showing opens a plain dialog.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

import adnetwork.AdInventory;

public class ExpressInterstitialAd extends StubAd {
    private ExpressInterstitialListener listener;

    public ExpressInterstitialAd(Context context, String posId) {
        super(context, posId);
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        request(() -> {
            listener.onADLoaded();
            listener.onAdCacheSuccess();
        }, message -> listener.onNoAd(AdInventory.NO_FILL, message));
    }

    public boolean isReady() {
        return fill != null;
    }

    public void show(Activity activity) {
        showDialog(activity, listener::onAdClick, listener::onAdClose);
        listener.onADExposed();
    }
}
