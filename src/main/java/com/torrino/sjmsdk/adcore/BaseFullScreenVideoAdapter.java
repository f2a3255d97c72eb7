/*
 * Holds what full-screen video adapters share and passes the network's events on to the app's
 * SjmFullScreenVideoAdListener. Unlike the feed base, price, eCPM and both bidding reports are
 * abstract, so every subclass must supply them. lastEcpm and priceRatio are kept here for those
 * implementations to use. notifyVideoCached and notifyVideoComplete carry the video-only events.
 */
package com.torrino.sjmsdk.adcore;

import android.app.Activity;

import com.torrino.sjmsdk.ad.SjmAdError;
import com.torrino.sjmsdk.ad.SjmFullScreenVideoAdListener;

/**
 * Base of full-screen video adapters: keeps the activity, placement id and listener, the cached
 * eCPM and the price ratio, and hands events on to the listener.
 */
public abstract class BaseFullScreenVideoAdapter {
    private final Activity activity;
    protected final String posId;
    protected final SjmFullScreenVideoAdListener adListener;
    /**
     * No code in this class reads these fields; getPrice and getEcpm are left to the subclass,
     * which can compute them, for example as 250 * 0.8 = 200.
     */
    protected int lastEcpm;
    protected float priceRatio = 0.8f;

    public BaseFullScreenVideoAdapter(Activity activity, String posId, SjmFullScreenVideoAdListener adListener) {
        this.activity = activity;
        this.posId = posId;
        this.adListener = adListener;
    }

    public Activity getActivity() {
        return activity;
    }

    public abstract void requestAd();

    public abstract void showAd();

    public abstract int getPrice();

    public abstract int getEcpm();

    public abstract void notifyBiddingWin();

    public abstract void notifyBiddingLoss(int reason, int winPrice, String winAdnId);

    protected void onSjmAdLoaded() {
        adListener.onSjmAdLoaded();
    }

    protected void onSjmAdShow() {
        adListener.onSjmAdShow();
    }

    protected void onSjmAdClicked() {
        adListener.onSjmAdClicked();
    }

    /**
     * The close event reaches the listener under its onSjmAdClose name.
     */
    protected void notifyAdClosed() {
        adListener.onSjmAdClose();
    }

    protected void notifyVideoCached() {
        adListener.onSjmAdVideoCached();
    }

    protected void notifyVideoComplete() {
        adListener.onSjmAdVideoComplete();
    }

    protected void onSjmAdError(SjmAdError error) {
        adListener.onSjmAdError(error);
    }

    /**
     * Uses the same codes as the feed base, 999002 for not ready and 999003 for already shown, so
     * the app sees one code per case across ad kinds.
     */
    protected void notifyAdNotReady() {
        onSjmAdError(new SjmAdError(999002, "广告未准备好"));
    }

    protected void notifyAdAlreadyShown() {
        onSjmAdError(new SjmAdError(999003, "广告已经展示过"));
    }
}
