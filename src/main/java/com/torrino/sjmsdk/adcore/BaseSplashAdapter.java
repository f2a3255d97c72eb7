/*
 * Holds what splash adapters share and passes the network's events to the app's
 * SjmSplashAdListener. The base bodies of load2, fetchAndShowIn, load3 and loadAd2 only record the
 * mode: either the given container with both flags cleared, or both flags set with the container
 * left as it is. showAd and showIn only store the container for a later show. Prices come from
 * price: getEcpm and getCostPrice give the shared part, and getRealEcpm gives the full value.
 */
package com.torrino.sjmsdk.adcore;

import android.app.Activity;
import android.view.ViewGroup;

import com.torrino.sjmsdk.ad.SjmAdError;
import com.torrino.sjmsdk.ad.SjmSplashAdListener;

import org.json.JSONObject;

/**
 * Base of splash adapters. load2/fetchAndShowIn load and show in the given container at once;
 * load3/loadAd2 only load, and showAd/showIn then show in the container they are given.
 * fetchTimeout is in seconds.
 */
public abstract class BaseSplashAdapter {
    private final Activity activity;
    protected final String posId;
    protected final SjmSplashAdListener adListener;
    /**
     * Measured in seconds; the tests pass 5.
     */
    protected final int fetchTimeout;
    protected ViewGroup adContainer;
    protected boolean loadOnly;
    protected boolean preloadOnly;
    protected int price;
    protected float sharing = 0.8f;

    public BaseSplashAdapter(Activity activity, SjmSplashAdListener adListener, String posId, int fetchTimeout) {
        this.activity = activity;
        this.adListener = adListener;
        this.posId = posId;
        this.fetchTimeout = fetchTimeout;
    }

    public Activity getActivity() {
        return activity;
    }

    /**
     * The base body does no loading. A subclass that overrides this method has to call super or
     * set adContainer and both flags itself.
     */
    public void load2(ViewGroup vg) {
        adContainer = vg;
        loadOnly = preloadOnly = false;
    }

    public void fetchAndShowIn(ViewGroup vg) {
        adContainer = vg;
        loadOnly = preloadOnly = false;
    }

    /**
     * Sets both flags without touching adContainer, so a container stored by an earlier call
     * remains until showAd or showIn replaces it.
     */
    public void load3() {
        loadOnly = preloadOnly = true;
    }

    public void loadAd2() {
        loadOnly = preloadOnly = true;
    }

    /**
     * Only stores the container; the actual show is up to the subclass.
     */
    public void showAd(ViewGroup vg) {
        adContainer = vg;
    }

    public void showIn(ViewGroup vg) {
        adContainer = vg;
    }

    public void parseConfig(JSONObject config) {
    }

    public int getPrice() {
        return price;
    }

    /**
     * Gives the same value as getEcpm, the shared price.
     */
    public int getCostPrice() {
        return getEcpm();
    }

    /**
     * Truncating cast: a price of 300 gives 300 * 0.8 = 240.
     */
    public int getEcpm() {
        return (int) (price * sharing);
    }

    /**
     * The full price, with no sharing applied, for example 300.
     */
    public int getRealEcpm() {
        return price;
    }

    /**
     * These bidding and cleanup hooks do nothing here.
     */
    public void sendLossInfo(int code, int winPrice, String winAdnName) {
    }

    public void reportBidSuccess() {
    }

    public void onDestroyAd() {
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

    /**
     * Dismiss and close reach the app as the same onSjmAdClose event.
     */
    protected void onSjmAdDismissed() {
        onSjmAdClose();
    }

    protected void onSjmAdTimeOver() {
        adListener.onSjmAdTimeOver();
    }

    protected void onSjmAdError(SjmAdError error) {
        adListener.onSjmAdError(error);
    }
}
