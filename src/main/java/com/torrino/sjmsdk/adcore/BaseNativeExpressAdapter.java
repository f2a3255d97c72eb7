package com.torrino.sjmsdk.adcore;

import android.app.Activity;
import android.view.ViewGroup;

import com.torrino.sjmsdk.ad.SjmAdError;
import com.torrino.sjmsdk.ad.SjmNativeExpressAdListener;
import com.torrino.sjmsdk.ad.SjmSize;

import org.json.JSONObject;

/**
 * Base of native express adapters: keeps the activity, placement id, listener and the container
 * the ad view goes into. Adapters override load() or loadAd(); a caller's loadAd() reaches either.
 * With preloadOnly set before loading, the loaded view waits for attachAdView().
 */
public abstract class BaseNativeExpressAdapter {
    private final Activity activity;
    protected final String posId;
    protected final SjmNativeExpressAdListener adListener;
    protected ViewGroup adContainer;
    /**
     * Null until setAdSize is called, so adapters must handle a missing size.
     */
    protected SjmSize adSize;
    /**
     * Set this before loading: with it set, the loaded view is held until attachAdView().
     */
    public boolean preloadOnly;
    protected boolean paused;
    protected int price;
    protected float sharing = 0.8f;

    public BaseNativeExpressAdapter(Activity activity, String posId, SjmNativeExpressAdListener adListener, ViewGroup adContainer) {
        this.activity = activity;
        this.posId = posId;
        this.adListener = adListener;
        this.adContainer = adContainer;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setAdSize(SjmSize adSize) {
        this.adSize = adSize;
    }

    /**
     * Forwards to load(), so a subclass overriding either one is reached. An override of loadAd
     * that does not call load() skips load().
     */
    public void loadAd() {
        load();
    }

    /**
     * Empty here, so an adapter overriding neither loadAd nor load does nothing when asked to
     * load.
     */
    public void load() {
    }

    public void attachAdView() {
    }

    public void parseConfig(JSONObject config) {
    }

    public int getPrice() {
        return price;
    }

    public int getSharedPrice() {
        // The cast truncates. For example, price 150 at sharing 0.8 gives 120, while getPrice
        // returns the full 150.
        return (int) (price * sharing);
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    protected void onSjmAdLoaded() {
        adListener.onSjmAdLoaded();
    }

    protected void onSjmAdShow() {
        adListener.onSjmAdShow();
    }

    protected void onSjmAdClicked() {
        adListener.onSjmAdClicked();
    }

    protected void onSjmAdClose() {
        adListener.onSjmAdClose();
    }

    protected void onSjmAdError(SjmAdError error) {
        adListener.onSjmAdError(error);
    }
}
