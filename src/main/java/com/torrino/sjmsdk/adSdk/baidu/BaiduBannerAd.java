/*
 * Places a Baidu SDK banner into the container passed at construction and forwards the banner's
 * events to the base adapter's load, show, error, click and close notifications. requestAd builds
 * the AdView only when a container exists. The view's width is the screen's shorter side, and its
 * height comes from the ratio sizeH / sizeW. Both fields start at 20 by 3 and are replaced by
 * setExtendParams, so that call must come before requestAd to change the size.
 */
package com.torrino.sjmsdk.adSdk.baidu;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.baidu.mobads.sdk.api.AdView;
import com.baidu.mobads.sdk.api.AdViewListener;
import com.torrino.sjmsdk.ad.SjmAdError;
import com.torrino.sjmsdk.ad.SjmBannerAdListener;
import com.torrino.sjmsdk.adcore.BaseBannerAdapter;
import com.torrino.sjmsdk.adcore.ExtendParamsReceiver;

import org.json.JSONObject;

public class BaiduBannerAd extends BaseBannerAdapter implements AdViewListener, ExtendParamsReceiver {
    private static final String TAG = "BaiduBannerAd";
    /**
     * Only the ratio sizeH / sizeW affects the banner, not the absolute values.
     */
    private float sizeW = 20;
    private float sizeH = 3;

    public BaiduBannerAd(Activity activity, String posId, SjmBannerAdListener adListener) {
        this(activity, posId, adListener, null);
    }

    public BaiduBannerAd(Activity activity, String posId, SjmBannerAdListener adListener, ViewGroup targetContainer) {
        super(activity, posId, adListener, targetContainer);
    }

    @Override
    public void requestAd() {
        // Without a container there is nowhere to attach the view, so no ad is requested and no
        // callback fires.
        if (container != null) {
            showAdView();
        }
    }

    @Override
    public void setExpireSecond(int expireSecond) {
        super.setExpireSecond(expireSecond);
    }

    @Override
    public void setExtendParams(JSONObject extendParams) {
        super.extendParams = extendParams;
        try {
            // size_w is read first. If size_h is then missing, sizeW keeps its new value, sizeH
            // keeps its old one, and the exception is swallowed.
            sizeW = extendParams.getInt("size_w");
            sizeH = super.extendParams.getInt("size_h");
            Log.i(TAG, "setExtendParams");
        } catch (Exception e) {
        }
    }

    private void showAdView() {
        AdView adView = new AdView(getActivity(), posId);
        adView.setListener(this);
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        // Taking the shorter side gives the same banner width in either orientation.
        int screenWidth = Math.min(metrics.widthPixels, metrics.heightPixels);
        // banner height follows the configured height/width ratio
        int height = (int) (sizeH / sizeW * screenWidth);
        // With the default 3 / 20 ratio and a 1080-pixel short side, the banner is 1080 by 162
        // pixels.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(screenWidth, height);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        container.addView(adView, params);
    }


    @Override
    public void onAdSwitch() {
    }

    @Override
    public void onAdShow(JSONObject jsonObject) {
        super.onSjmAdShow();
    }

    @Override
    public void onAdReady(AdView adView) {
        super.onSjmAdLoaded();
    }

    @Override
    public void onAdFailed(String reason) {
        // Baidu supplies only a reason string here, so the fixed code 10000 is attached.
        super.onSjmAdError(new SjmAdError(10000, reason));
    }

    @Override
    public void onAdClick(JSONObject jsonObject) {
        super.onSjmAdClicked();
    }

    @Override
    public void onAdClose(JSONObject jsonObject) {
        super.onSjmAdClosed();
    }
}
