// Stand-in for the Baidu ad SDK, not the real one: the older interstitial. A load is ready or failed;
// showing opens a plain dialog.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import adnetwork.AdInventory;

public class InterstitialAd {
    private final Context context;
    private final String posId;
    private InterstitialAdListener listener;
    private boolean ready;

    public InterstitialAd(Context context, String posId) {
        this.context = context;
        this.posId = posId;
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdInventory.request(posId, fill -> {
            ready = true;
            listener.onAdReady();
        }, reason -> listener.onAdFailed(reason));
    }

    public boolean isAdReady() {
        return ready;
    }

    public void showAd() {
        StubAd.showDialog(context, () -> listener.onAdClick(this), listener::onAdDismissed);
        listener.onAdPresent();
    }
}
