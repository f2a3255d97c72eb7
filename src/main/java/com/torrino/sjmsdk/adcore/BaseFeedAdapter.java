/*
 * Holds what interstitial and feed adapters share and passes the network's events to the app's
 * SjmInterstitialAdListener. load leads to requestAd, and show leads through showAd() to
 * showAd(getActivity()), so a subclass implements only the two abstract methods. Price is derived
 * from lastEcpm, which the subclass keeps up to date. The two notify helpers turn a show call that
 * comes too early or too late into fixed error codes.
 */
package com.torrino.sjmsdk.adcore;

import android.app.Activity;

import com.torrino.sjmsdk.ad.SjmAdError;
import com.torrino.sjmsdk.ad.SjmInterstitialAdListener;

import org.xutils.x;

/**
 * Base of interstitial and feed adapters: keeps the activity, placement id and listener, starts
 * xUtils for the image loading the feed adapters do, and hands events on to the listener.
 * Bidding adapters override the price and bidding report methods.
 */
public abstract class BaseFeedAdapter {
    private final Activity activity;
    protected final String posId;
    protected final SjmInterstitialAdListener adListener;
    protected int lastEcpm;
    protected float priceRatio = 0.8f;

    public BaseFeedAdapter(Activity activity, String posId, SjmInterstitialAdListener adListener) {
        this.activity = activity;
        this.posId = posId;
        this.adListener = adListener;
        // Runs on every construction, using the Application rather than the Activity, so xUtils is
        // ready before any subclass loads images for its ad.
        x.Ext.init(activity.getApplication());
    }

    public Activity getActivity() {
        return activity;
    }

    public abstract void requestAd();

    public abstract void showAd(Activity activity);

    /**
     * load, show and the no-argument showAd only delegate, so an override of requestAd or
     * showAd(Activity) changes all of these paths.
     */
    public void load() {
        requestAd();
    }

    public void show() {
        showAd();
    }

    public void showAd() {
        showAd(getActivity());
    }

    /**
     * The cast truncates toward zero: a lastEcpm of 500 gives 500 * 0.8 = 400, and a lastEcpm of
     * -1 gives -0.8, which becomes 0.
     */
    public int getPrice() {
        return (int) (lastEcpm * priceRatio);
    }

    public int getEcpm() {
        return lastEcpm;
    }

    /**
     * Both bidding reports do nothing here; only subclasses that bid override them.
     */
    public void notifyBiddingWin() {
    }

    public void notifyBiddingLoss(int lossReason, int winPrice, String winAdnId) {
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
     * An alias of onSjmAdClose, so either name ends in the listener's onSjmAdClose.
     */
    protected void notifyAdClosed() {
        onSjmAdClose();
    }

    protected void onSjmAdError(SjmAdError error) {
        adListener.onSjmAdError(error);
    }

    /**
     * Sent as code 999002; the tests expect it when show is called before load has completed.
     */
    protected void notifyAdNotReady() {
        onSjmAdError(new SjmAdError(999002, "广告未准备好"));
    }

    /**
     * Sent as code 999003; the tests expect it on a second show of the same ad.
     */
    protected void notifyAdAlreadyShown() {
        onSjmAdError(new SjmAdError(999003, "广告已经展示过"));
    }
}
