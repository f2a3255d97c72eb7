/*
 * Wraps a Baidu SDK full-screen video ad, created in the constructor with this object as its
 * listener. requestAd clears the shown flag and loads. showAd displays the ad once per load, and
 * only when Baidu reports it ready. Baidu's callbacks become the base adapter's loaded, shown,
 * clicked, error, closed, video-cached and completed notifications. Pricing and bidding follow the
 * express interstitial's rules: the unscaled ECPM goes into the win report, getPrice returns ECPM
 * times priceRatio, and lastEcpm is the fallback.
 */
package com.torrino.sjmsdk.adSdk.baidu;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.FullScreenVideoAd;
import com.torrino.sjmsdk.ad.SjmAdError;
import com.torrino.sjmsdk.ad.SjmFullScreenVideoAdListener;
import com.torrino.sjmsdk.adcore.BaseFullScreenVideoAdapter;

import java.util.LinkedHashMap;

public class BaiduFullScreenVideoAd extends BaseFullScreenVideoAdapter implements FullScreenVideoAd.FullScreenVideoAdListener {

    private FullScreenVideoAd fullScreenAd;
    /**
     * Blocks a second show of one load; loadAd clears it each time it runs.
     */
    private boolean shown;

    public BaiduFullScreenVideoAd(Activity activity, String posId, SjmFullScreenVideoAdListener adListener) {
        super(activity, posId, adListener);
        fullScreenAd = new FullScreenVideoAd(getActivity(), super.posId, this);
    }

    @Override
    public void requestAd() {
        loadAd();
    }

    private void loadAd() {
        shown = false;
        fullScreenAd.load();
    }

    @Override
    public void notifyBiddingLoss(int reason, int winPrice, String winAdnId) {
        if (fullScreenAd != null) {

            LinkedHashMap<String, Object> ext = new LinkedHashMap<>();
            ext.put("ecpm", winPrice);
            // The winner's name becomes a numeric network code through exact string matching, so
            // winAdnId must be non-null.
            ext.put("adn", toAdnCode(winAdnId));
            ext.put("ad_time", System.currentTimeMillis() * 1000);
            ext.put("bid_t", 3);

            // 0 becomes "100", and any other reason becomes "203".
            String lossReason = reason == 0 ? "100" : "203";
            ext.put("reason", lossReason);
            fullScreenAd.biddingFail(lossReason, ext);
        }
    }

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

    @Override
    public void showAd() {
        // As in the express interstitial: one show per load, and only once Baidu reports it ready.
        if (fullScreenAd != null && fullScreenAd.isReady()) {
            if (!shown) {
                shown = true;
                fullScreenAd.show();
            } else
                notifyAdAlreadyShown();
        } else {
            notifyAdNotReady();
        }
    }

    @Override
    public int getPrice() {
        if (TextUtils.isEmpty(fullScreenAd.getECPMLevel())) {
            return (int) (lastEcpm * priceRatio);
        }
        // Example: "800" with a priceRatio of 0.5 sets lastEcpm to 800 and returns 400. A value of
        // zero or below returns lastEcpm times the ratio.
        double ecpm = Double.parseDouble(fullScreenAd.getECPMLevel());
        if (ecpm > 0) {
            lastEcpm = (int) ecpm;
            return (int) (ecpm * priceRatio);
        } else {
            return (int) (lastEcpm * priceRatio);
        }
    }


    @Override
    public int getEcpm() {
        if (TextUtils.isEmpty(fullScreenAd.getECPMLevel())) {
            return lastEcpm;
        }
        // The raw value is truncated to an int, so "812.7" gives 812, and lastEcpm is left
        // untouched.
        return (int) Double.parseDouble(fullScreenAd.getECPMLevel());
    }

    @Override
    public void notifyBiddingWin() {
        if (fullScreenAd != null) {
            LinkedHashMap<String, Object> ext = new LinkedHashMap<>();
            ext.put("ecpm", "" + getEcpm());
            ext.put("adn", 2);
            ext.put("ad_t", 1);
            ext.put("ad_time", System.currentTimeMillis() * 1000);
            ext.put("bid_t", 3);
            fullScreenAd.biddingSuccess(getEcpm() + "", ext);
        }
    }

    @Override
    public void onAdLoaded() {
        super.onSjmAdLoaded();
    }

    @Override
    public void onAdShow() {
        super.onSjmAdShow();
    }

    @Override
    public void onAdClick() {
        super.onSjmAdClicked();
    }

    @Override
    public void onAdFailed(String reason) {
        // Only a reason string arrives, so the fixed code 10000 is used.
        super.onSjmAdError(new SjmAdError(10000, reason));
    }

    @Override
    public void onAdClose(float progress) {
        // The playback progress is ignored, so a close is reported the same way whether or not the
        // video finished.
        super.notifyAdClosed();
    }

    @Override
    public void onAdSkip(float progress) {
    }

    @Override
    public void onVideoDownloadSuccess() {
        // Reports that the video file is cached, separately from the loaded notification sent by
        // onAdLoaded.
        super.notifyVideoCached();
    }

    @Override
    public void onVideoDownloadFailed() {
    }

    @Override
    public void playCompletion() {
        super.notifyVideoComplete();
    }


}
