/*
 * Express native ad that wraps a fusion NativeAd and relays its callbacks to the Sjm listener
 * events. loadAd works out a width and height, then posts a message whose handler asks the
 * NativeAd to load at that size. onAdLoaded keeps the returned view, makes the container visible
 * and empty, reports the load, and attaches the view unless preloadOnly is set. onAdClosed(View)
 * empties and hides the container again. parseConfig fills price and sharing, which give the full
 * and shared prices.
 */
package com.torrino.sjmsdk.adSdk.express;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.beizi.fusion.NativeAd;
import com.beizi.fusion.NativeAdListener;
import com.torrino.sjmsdk.ad.SjmAdError;
import com.torrino.sjmsdk.ad.SjmNativeExpressAdListener;
import com.torrino.sjmsdk.ad.SjmSize;
import com.torrino.sjmsdk.adcore.BaseNativeExpressAdapter;

import org.json.JSONObject;

public class NativeExpressAd extends BaseNativeExpressAdapter implements NativeAdListener {

    private static final String TAG = "NativeExpressAd";

    public View adView;

    public int adWidth = 0;
    public int adHeight = 0;
    private boolean isLoading;

    private NativeAd nativeAd;

    public NativeExpressAd(Activity activity, String adId, SjmNativeExpressAdListener adListener, ViewGroup adContainer) {
        super(activity, adId, adListener, adContainer);

        // This object is passed as the listener, so the NativeAd's results come back through the
        // onAd callbacks below.
        if (nativeAd == null)
            nativeAd = new NativeAd(getActivity(), adId, this, 5000, 1);
    }

    public static NativeAd getNativeAd(NativeExpressAd nativeExpressAd) {
        return nativeExpressAd.nativeAd;
    }

    /**
     * A Handler built with no arguments uses the Looper of the thread that creates this object, so
     * the load call runs on that thread when the message is handled.
     */
    private Handler loadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            getNativeAd(NativeExpressAd.this).loadAd(adWidth, adHeight);
        }
    };

    private void requestAd() {
        isLoading = false;

        // A size value is taken only when it is positive; otherwise the previous adWidth or
        // adHeight is kept, which is 0 on the first request.
        if (adSize != null) {
            if (adSize.getWidth() > 0) {
                adWidth = adSize.getWidth();
            }
            if (adSize.getHeight() > 0) {
                adHeight = adSize.getHeight();
            }
        }
        // With no width given, the screen width in dp is used, while a height of 0 is passed on as
        // is.
        if (adWidth == 0) {
            adWidth = pxToDp(getActivity());
        }
        // The load is posted through the handler rather than called here directly.
        loadHandler.sendEmptyMessage(1);
    }


    @Override
    public void parseConfig(JSONObject config) {

        super.parseConfig(config);

        try {
            // sharing is read as a string with default "0.8"; if parsing throws, the exception is
            // swallowed and sharing keeps its earlier value.
            sharing = Float.parseFloat(config.optString("sharing", "0.8"));
        } catch (Throwable t) {
        }

        try {
            price = config.optInt("price", 400);
        } catch (Throwable t) {
        }

    }

    @Override
    public int getSharedPrice() {
        // Truncates toward zero: with price 400 and sharing 0.8 this returns 320.
        return (int) (price * sharing);

    }

    @Override
    public int getPrice() {
        return price;

    }

    @Override
    public void attachAdView() {
        super.attachAdView();
        if (adContainer != null) {
            adContainer.addView(adView);
        }
    }

    @Override
    public void onAdDestroy() {
    }

    @Override
    public void onAdClick() {
        //Sjm广告事件: 点击
        onSjmAdClicked();
    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdClosed(View view) {
        // The close event fires only while the container still holds a view, so a close that
        // arrives after it has been emptied reports nothing.
        if (adContainer != null && adContainer.getChildCount() > 0) {
            adContainer.removeAllViews();
            adContainer.setVisibility(View.GONE);
            onSjmAdClose();
        }
    }

    @Override
    public void onAdFailed(int code) {
        //Sjm广告事件: 获取广告数据失败
        onSjmAdError(new SjmAdError(code, "" + code));

    }

    @Override
    public void onAdLoaded(View view) {
        adView = view;
        if (adContainer.getVisibility() != View.VISIBLE) {
            adContainer.setVisibility(View.VISIBLE);
        }
        // Earlier views are removed so that only the new ad is shown.
        if (adContainer.getChildCount() > 0) {
            adContainer.removeAllViews();
        }
        //Sjm广告事件: 获取广告数据成功
        onSjmAdLoaded();
        // With preloadOnly set, the view is stored but left out of the container until
        // attachAdView is called.
        if (!preloadOnly) {
            attachAdView();
        }
    }

    @Override
    public void onAdShown() {
        //Sjm广告事件: 已展现
        onSjmAdShow();
    }

    @Override
    public void onExtraEvent(int type, int value, String info) {
    }

    @Override
    public void setAdSize(SjmSize size) {
        super.setAdSize(size);
    }

    @Override
    public void loadAd() {
        requestAd();
    }

    /**
     * 是否已暂停
     */
    @Override
    public void setPaused(boolean paused) {
        super.setPaused(paused);
        // The paused field is also set here, after the base class call.
        this.paused = paused;
    }

    public static int pxToDp(Context context) {
        /**
         * 这里是获取屏幕的宽度
         */
        float density = context.getResources().getDisplayMetrics().density;
        int pxValue = context.getResources().getDisplayMetrics().widthPixels;
        // Divides pixels by density and adds 0.5 so the cast rounds: 1080 px at density 3.0 gives
        // 360.5, which becomes 360 dp.
        return (int) (pxValue / density + 0.5f);
    }
}
