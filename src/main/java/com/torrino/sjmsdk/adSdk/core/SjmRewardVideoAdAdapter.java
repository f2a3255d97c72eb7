package com.torrino.sjmsdk.adSdk.core;

import android.app.Activity;

import com.torrino.sjmsdk.ad.SjmAdError;
import com.torrino.sjmsdk.ad.SjmRewardVideoAdListener;

/**
 * Base of reward video adapters: keeps the activity, placement id and listener, the cached price
 * and the sharing ratio, and the adapter's log record, whose expiry is stamped when the ad loads.
 */
public abstract class SjmRewardVideoAdAdapter {
    /** How long a loaded reward video stays valid. */
    public static final long AD_VALID_MILLIS = 30 * 60 * 1000L;

    /** What the adapter records of its ad. */
    public static class AdLog {
        /**
         * Zero until the first load; each later load moves it to 30 minutes after that load.
         */
        public long expireTimestamp;
    }

    private final Activity activity;
    protected final String posId;
    protected final SjmRewardVideoAdListener adListener;
    protected final boolean volumeOn;
    /**
     * A later load at price 0 still leaves getECPM at 120 in the bidding test, so a failed or zero
     * load does not wipe the last good price.
     */
    protected int mPrice;
    /**
     * Defaults to 0.8; in the bidding test a price of 150 reports a getECPM of 120.
     */
    protected float sharing = 0.8f;
    private final AdLog log = new AdLog();

    public SjmRewardVideoAdAdapter(Activity activity, String posId, SjmRewardVideoAdListener adListener, boolean volumeOn) {
        this.activity = activity;
        this.posId = posId;
        this.adListener = adListener;
        this.volumeOn = volumeOn;
    }

    public Activity getActivity() {
        return activity;
    }

    public AdLog getLog() {
        return log;
    }

    public abstract void loadAd();

    public abstract void showAD();

    public abstract void showAD(Activity activity);

    public abstract int getECPM();

    public abstract int getRealEcpm();

    public abstract long getExpireTimestamp();

    /**
     * Reports a win; subclasses must override it under this exact spelling.
     */
    public abstract void sendWindInfo();

    public abstract void sendLossInfo(int lossReason, int winPrice, String winAdnName);

    public abstract boolean hasShown();

    public abstract void destroy();

    protected void onSjmAdLoaded(String posId) {
        // The expiry is stamped before the listener runs, so the listener already sees it through
        // getLog(). For example, a load at t ms is valid until t + 1,800,000.
        log.expireTimestamp = System.currentTimeMillis() + AD_VALID_MILLIS;
        adListener.onSjmAdLoaded(posId);
    }

    protected void onSjmAdShow() {
        adListener.onSjmAdShow();
    }

    protected void onSjmAdClick() {
        adListener.onSjmAdClick();
    }

    protected void onSjmAdClose() {
        adListener.onSjmAdClose();
    }

    protected void onSjmAdReward(String posId) {
        adListener.onSjmAdReward(posId);
    }

    protected void onSjmAdVideoCached() {
        adListener.onSjmAdVideoCached();
    }

    protected void onSjmAdVideoComplete() {
        adListener.onSjmAdVideoComplete();
    }

    protected void onSjmAdError(SjmAdError error) {
        adListener.onSjmAdError(error);
    }
}
