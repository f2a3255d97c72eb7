/*
 * Wraps a Baidu SDK express interstitial. The constructor creates the ad and registers this object
 * as its listener, requestAd loads it, and showAd displays it once per load. Loading is reported
 * to the base adapter only when Baidu signals the ad is cached, not in onADLoaded. getPrice and
 * getEcpm read Baidu's ECPM string and fall back to lastEcpm, and the bidding methods send win or
 * loss details back to Baidu.
 */
package com.torrino.sjmsdk.adSdk.baidu;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.torrino.sjmsdk.ad.SjmAdError;
import com.torrino.sjmsdk.ad.SjmInterstitialAdListener;
import com.torrino.sjmsdk.adcore.BaseFeedAdapter;

import java.util.LinkedHashMap;

public class BaiduExpressInterstitialAd extends BaseFeedAdapter implements ExpressInterstitialListener {

    private ExpressInterstitialAd expressAd;
    /**
     * True after a show for the current load; loadAd clears it, so each load can be shown once.
     */
    private boolean shown;


    public BaiduExpressInterstitialAd(Activity activity, String posId, SjmInterstitialAdListener adListener) {
        super(activity, posId, adListener);
        expressAd = new ExpressInterstitialAd(getActivity(), posId);
        expressAd.setLoadListener(this);
    }

    private void loadAd() {
        shown = false;
        expressAd.load();
    }

    @Override
    public void requestAd() {
        loadAd();
    }

    @Override
    public void showAd() {
        showAd(getActivity());
    }

    @Override
    public int getPrice() {
        Log.d("test", "bd.mPrice=" + expressAd.getECPMLevel());
        // An empty ECPM string falls back to the last remembered positive price, scaled by
        // priceRatio.
        if (TextUtils.isEmpty(expressAd.getECPMLevel())) {
            return (int) (lastEcpm * priceRatio);
        }
        // Example: "1500" with a priceRatio of 0.8 stores 1500 in lastEcpm and returns 1200. "0"
        // leaves lastEcpm unchanged and returns lastEcpm times the ratio. A non-numeric string
        // throws NumberFormatException.
        double ecpm = Double.parseDouble(expressAd.getECPMLevel());
        if (ecpm > 0) {
            lastEcpm = (int) ecpm;
            return (int) (ecpm * priceRatio);
        } else {
            return (int) (lastEcpm * priceRatio);
        }
    }

    @Override
    public int getEcpm() {
        if (TextUtils.isEmpty(expressAd.getECPMLevel())) {
            return lastEcpm;
        }
        // Unlike getPrice, this neither scales by priceRatio nor updates lastEcpm, and a zero
        // value is returned as is.
        return (int) Double.parseDouble(expressAd.getECPMLevel());
    }

    @Override
    public void notifyBiddingWin() {
        if (expressAd != null) {
            LinkedHashMap<String, Object> ext = new LinkedHashMap<>();
            ext.put("ecpm", "" + getEcpm());
            ext.put("adn", 2);
            ext.put("ad_t", 1);
            // Milliseconds times 1000, which puts the time on a microsecond scale.
            ext.put("ad_time", System.currentTimeMillis() * 1000);
            ext.put("bid_t", 3);
            // The price sent is the unscaled ECPM from getEcpm, not the ratio-adjusted figure from
            // getPrice.
            expressAd.biddingSuccess(getEcpm() + "", ext);
        }
    }

    @Override
    public void notifyBiddingLoss(final int lossReason, int winPrice, String winAdnId) {
        if (expressAd != null) {
            LinkedHashMap<String, Object> ext = new LinkedHashMap<>();
            ext.put("ecpm", winPrice);
            // winAdnId must be non-null, since toAdnCode calls equals on it.
            ext.put("adn", toAdnCode(winAdnId));
            ext.put("ad_time", System.currentTimeMillis() * 1000);
            ext.put("bid_t", 3);
            // Loss reason 0 maps to "100"; every other value maps to "203".
            String reason = lossReason == 0 ? "100" : "203";
            ext.put("reason", reason);
            expressAd.biddingFail(reason, ext);
        }
    }

    /**
     * Matches network names exactly and case-sensitively. For example, "TT" and "csjbd" both give
     * 1, and any unlisted name gives 10.
     */
    private int toAdnCode(String adnName) {
        if (adnName.equals("TT") || adnName.equals("csjbd")) {
            return 1;
        } else if (adnName.equals("ks")) {
            return 3;
        } else if (adnName.equals("gdt")) {
            return 2;
        } else if (adnName.equals("sig")) {
            return 4;
        } else if (adnName.equals("BD")) {
            return 9;
        } else {
            return 10;//other
        }
    }

    /**
     * Load success is reported from onAdCacheSuccess instead, so nothing is signalled here.
     */
    @Override
    public void onADLoaded() {
    }

    @Override
    public void onADExposed() {
        // 返回广告曝光成功信息
        super.onSjmAdShow();
    }

    @Override
    public void onADExposureFailed() {
        // 返回广告曝光失败信息
    }

    @Override
    public void onAdClick() {
        super.onSjmAdClicked();
    }

    @Override
    public void onNoAd(int code, String message) {
        // No-fill and failure both reach the listener as an error carrying Baidu's own code and
        // message.
        super.onSjmAdError(new SjmAdError(code, message));
        Log.d("main", "onAdFailed");
    }

    @Override
    public void onAdFailed(int code, String message) {
        super.onSjmAdError(new SjmAdError(code, message));
        Log.d("main", "onAdFailed");
    }


    @Override
    public void onAdCacheFailed() {
    }

    @Override
    public void onAdCacheSuccess() {
        super.onSjmAdLoaded();
    }

    @Override
    public void onAdClose() {
        super.notifyAdClosed();
    }

    @Override
    public void onVideoDownloadSuccess() {
    }

    @Override
    public void onVideoDownloadFailed() {
    }

    @Override
    public void onLpClosed() {
    }

    @Override
    public void showAd(Activity activity) {

        // An ad that isn't ready gets notifyAdNotReady. A second show of the same load gets
        // notifyAdAlreadyShown instead of showing again.
        if (expressAd != null && expressAd.isReady()) {
            if (!shown) {
                shown = true;
                expressAd.show(activity);
            } else
                notifyAdAlreadyShown();
        } else {
            notifyAdNotReady();
        }

    }
}
