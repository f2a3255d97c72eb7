/*
 * Loads a Baidu SplashAd and decides when to show it based on the base class's loadOnly flag.
 * load2 (with a container) and load3 (without one) each call the base first and then requestAd.
 * When the SDK reports a load, a non-loadOnly splash is shown right away in adContainer, while a
 * loadOnly splash waits for showAd(vg). Pricing and the bid win/loss reports work the same way as
 * in the reward video adapter, using the price field.
 */
package com.torrino.sjmsdk.adSdk.baidu;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.SplashAd;
import com.baidu.mobads.sdk.api.SplashInteractionListener;
import com.torrino.sjmsdk.ad.SjmAdError;
import com.torrino.sjmsdk.ad.SjmSplashAdListener;
import com.torrino.sjmsdk.adcore.BaseSplashAdapter;

import java.util.LinkedHashMap;

public class BaiduSplashAdapter extends BaseSplashAdapter implements SplashInteractionListener {
    private SplashAd splashAd;

    public BaiduSplashAdapter(Activity act, SjmSplashAdListener adListener, String posId, int fetchDelay) {
        super(act, adListener, posId, fetchDelay);
    }


    private void requestAd(ViewGroup container) {
        RequestParameters.Builder builder = new RequestParameters.Builder();
        // fetchTimeout is multiplied by 1000 as a long and sent as a string, so 3 becomes "3000".
        builder.addExtra("timeout", String.valueOf(fetchTimeout * 1000L));
        builder.addExtra("displayDownloadInfo", "true");
        builder.addExtra("use_dialog_frame", "true");
        // A new SplashAd is made for each load and replaces the field that later calls use.
        splashAd = new SplashAd(getActivity(), posId, builder.build(), this);
        splashAd.load();
    }

    @Override
    public void showAd(ViewGroup vg) {
        // The base runs first. The show call here applies only in loadOnly mode, because otherwise
        // onADLoaded has already shown the splash.
        super.showAd(vg);
        if (loadOnly) {
            splashAd.show(vg);
        }
    }


    @Override
    public int getEcpm() {
        if (TextUtils.isEmpty(splashAd.getECPMLevel())) {
            return (int) (price * sharing);
        }
        final double ecpm = Double.parseDouble(splashAd.getECPMLevel());
        if (ecpm > 0) {
            price = (int) ecpm;
            return (int) (ecpm * sharing);
        } else {
            return (int) (price * sharing);
        }
    }

    @Override
    public void sendLossInfo(int code, int oldPrice, String adnName) {
        if (splashAd != null) {
            LinkedHashMap<String, Object> ext = new LinkedHashMap<>();
            ext.put("ecpm", oldPrice);
            ext.put("adn", getAdnCode(adnName));
            ext.put("ad_time", System.currentTimeMillis() * 1000);
            ext.put("bid_t", 3);
            String reason;
            if (code == 0) {
                reason = "100";
            } else {
                reason = "203";
            }
            ext.put("reason", reason);
            splashAd.biddingFail(reason, ext);
        }
    }

    @Override
    public void reportBidSuccess() {
        if (splashAd != null) {
            LinkedHashMap<String, Object> ext = new LinkedHashMap<>();
            ext.put("ecpm", getRealEcpm() + "");
            ext.put("adn", 2);
            ext.put("ad_t", 1);
            ext.put("ad_time", System.currentTimeMillis() * 1000);
            ext.put("bid_t", 3);
            splashAd.biddingSuccess(getRealEcpm() + "", ext);
        }
    }

    @Override
    public int getRealEcpm() {
        if (TextUtils.isEmpty(splashAd.getECPMLevel())) {
            return price;
        }
        return (int) Double.parseDouble(splashAd.getECPMLevel());
    }

    /**
     * Same exact, case-sensitive mapping as the reward adapter: unknown names give 10.
     */
    private int getAdnCode(String adnName) {
        if (adnName.equals("TT") || adnName.equals("csjbd")) {
            return 1;
        }
        if (adnName.equals("ks")) {
            return 3;
        }
        if (adnName.equals("gdt")) {
            return 2;
        }
        if (adnName.equals("sig")) {
            return 4;
        }
        if (adnName.equals("BD")) {
            return 9;
        }
        return 10;
    }

    @Override
    public void load3() {
        super.load3();
        requestAd(null);
    }

    @Override
    public void load2(ViewGroup vg) {
        super.load2(vg);
        requestAd(vg);
    }

    @Override
    public void onAdPresent() {
        super.onSjmAdShow();
    }

    @Override
    public void onAdClick() {
        super.onSjmAdClicked();
    }

    @Override
    public void onAdDismissed() {
        super.onSjmAdDismissed();
    }

    @Override
    public void onADLoaded() {
        // The load is reported before showing, and the splash is drawn into adContainer only when
        // not in loadOnly mode.
        super.onSjmAdLoaded();
        if (!loadOnly) {
            splashAd.show(adContainer);
        }
    }

    @Override
    public void onAdCacheFailed() {

    }

    @Override
    public void onAdCacheSuccess() {

    }

    @Override
    public void onAdFailed(String reason) {
        super.onSjmAdError(new SjmAdError(10000, reason));
    }

    @Override
    public void onLpClosed() {

    }
}
