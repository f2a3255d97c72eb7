/*
 * Wraps a Baidu SDK interstitial. Each requestAd creates a fresh instance, registers this object
 * as its listener and loads it. showAd displays the ad once per load, and only after Baidu reports
 * it ready. The ad's callbacks become the base adapter's loaded, shown, clicked, closed and error
 * notifications. Extend params are accepted but ignored.
 */
package com.torrino.sjmsdk.adSdk.baidu;

import android.app.Activity;
import android.util.Log;

import com.baidu.mobads.sdk.api.InterstitialAd;
import com.baidu.mobads.sdk.api.InterstitialAdListener;
import com.torrino.sjmsdk.ad.SjmAdError;
import com.torrino.sjmsdk.ad.SjmInterstitialAdListener;
import com.torrino.sjmsdk.adcore.BaseFeedAdapter;
import com.torrino.sjmsdk.adcore.ExtendParamsReceiver;

import org.json.JSONObject;

public class BaiduInterstitialAd extends BaseFeedAdapter implements InterstitialAdListener, ExtendParamsReceiver {

    private static final String TAG = "BaiduInterstitialAd";

    /**
     * Null until the first requestAd; each request replaces it with a new instance.
     */
    private InterstitialAd interstitialAd;
    private boolean shown;

    public BaiduInterstitialAd(Activity activity, String posId, SjmInterstitialAdListener adListener) {
        super(activity, posId, adListener);
    }

    /**
     * Needs interstitialAd already built, so it is reached only through requestAd.
     */
    private void loadAd() {
        shown = false;
        interstitialAd.loadAd();
    }

    @Override
    public void requestAd() {
        Log.d("main", "loadAd,posId=" + posId);
        interstitialAd = new InterstitialAd(getActivity(), posId);
        interstitialAd.setListener(this);
        loadAd();
    }

    @Override
    public void setExtendParams(JSONObject extendParams) {
    }


    @Override
    public void showAd() {
        showAd(getActivity());
    }

    @Override
    public void onAdReady() {
        super.onSjmAdLoaded();
        Log.d("main", "onAdReady");
    }

    @Override
    public void onAdPresent() {
        super.onSjmAdShow();
        Log.d("main", "onAdPresent");
    }

    @Override
    public void onAdClick(InterstitialAd interstitialAd) {
        super.onSjmAdClicked();
    }

    @Override
    public void onAdDismissed() {
        super.notifyAdClosed();
        Log.d("main", "onAdDismissed");
    }


    @Override
    public void onAdFailed(String reason) {
        // Only a reason string arrives, so the fixed code 10000 is used.
        super.onSjmAdError(new SjmAdError(10000, reason));
        Log.d("main", "onAdFailed");
    }

    @Override
    public void showAd(Activity activity) {
        // Showing before any request finds a null ad and reports not ready instead of throwing.
        if (interstitialAd != null && interstitialAd.isAdReady()) {
            if (!shown) {
                shown = true;
                interstitialAd.showAd();
            } else
                notifyAdAlreadyShown();
        } else {
            notifyAdNotReady();
        }
    }

}
