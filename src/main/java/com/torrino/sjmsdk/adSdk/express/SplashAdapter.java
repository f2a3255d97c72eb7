/*
 * Splash ad adapter that wraps a fusion SplashAd and maps its callbacks onto the Sjm splash
 * events. fetchAndShowIn and loadAd2 reset closeHandled and post a message whose handler loads the
 * ad at the screen width and height. onAdLoaded reports the load and shows the ad in adContainer
 * unless preloadOnly is set; showIn shows it later. closeHandled is shared by the tick and close
 * callbacks: once the countdown reaches zero, time-over is reported and the later close is
 * suppressed.
 */
package com.torrino.sjmsdk.adSdk.express;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ViewGroup;

import com.beizi.fusion.AdListener;
import com.beizi.fusion.SplashAd;
import com.torrino.sjmsdk.ad.SjmAdError;
import com.torrino.sjmsdk.ad.SjmSplashAdListener;
import com.torrino.sjmsdk.adcore.BaseSplashAdapter;
import com.torrino.sjmsdk.utils.DisplayUtils;

import org.json.JSONObject;

public class SplashAdapter extends BaseSplashAdapter implements AdListener {

    public boolean closeHandled = false;
    private SplashAd splashAd;

    public SplashAdapter(Activity activity, SjmSplashAdListener adListener, String posId, int fetchTimeout) {
        super(activity, adListener, posId, fetchTimeout);
        // This adapter is the listener, so load, show, tick and close results arrive at its onAd
        // methods.
        splashAd = new SplashAd(activity, null, posId, this, 5000);
    }

    private Handler loadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Both helper calls return getActivity(), so width and height come from the same
            // activity.
            getSplashAd(SplashAdapter.this).loadAd((int) DisplayUtils.getScreenWidth(getShowActivity(SplashAdapter.this)), (int) DisplayUtils.getScreenHeight(getLoadActivity(SplashAdapter.this)));
        }
    };

    private void showSplashAd() {
        if (splashAd != null)
            getSplashAd(this)
                    .show(adContainer);
    }

    public static Activity getShowActivity(SplashAdapter splashAdapter) {
        return splashAdapter.getActivity();
    }

    public static Activity getLoadActivity(SplashAdapter splashAdapter) {
        return splashAdapter.getActivity();
    }

    public static SplashAd getSplashAd(SplashAdapter splashAdapter) {
        return splashAdapter.splashAd;
    }


    @Override
    public void parseConfig(JSONObject jsonObject) {
        super.parseConfig(jsonObject);
        try {
            sharing = Float.parseFloat(jsonObject.optString("sharing", "0.8"));
        } catch (Throwable t) {
        }
        try {
            price = jsonObject.optInt("price", 200);
        } catch (Throwable t) {
        }
    }

    @Override
    public int getPrice() {
        return price;
    }

    @Override
    public int getCostPrice() {
        // Truncates toward zero: sharing 0.8 and the default price 200 give 160.
        return (int) (sharing * price);
    }

    @Override
    public void loadAd2() {
        super.loadAd2();
        // Reset so that the new load can report its own close or time-over.
        closeHandled = false;
        loadHandler.sendEmptyMessage(1);
    }

    @Override
    public void onAdClicked() {
        super.onSjmAdClicked();
    }

    @Override
    public void onAdClosed() {
        if (!closeHandled) {
            // Skipped when onAdTick has already reported time-over for this showing.
            super.onSjmAdClose();
        }
    }

    @Override
    public void onAdFailedToLoad(int code) {
        super.onSjmAdError(new SjmAdError(code, String.valueOf(code)));
    }

    @Override
    public void onAdLoaded() {
        super.onSjmAdLoaded();
        if (!preloadOnly) {
            showSplashAd();
        }
    }

    @Override
    public void onAdShown() {
        super.onSjmAdShow();
    }

    @Override
    public void onAdTick(long remainingMillis) {
        // Integer division: 999 ms remaining gives 0 and triggers time-over, while 1500 ms gives
        // 1.
        long seconds = remainingMillis / 1000;
        if (seconds == 0 && !closeHandled) {
            // Set before reporting so that later ticks at zero and the following close send
            // nothing more.
            closeHandled = true;
            super.onSjmAdTimeOver();
        }
    }

    @Override
    public void onExtraEvent(int type, int value, String info) {
    }

    @Override
    public void fetchAndShowIn(ViewGroup viewGroup) {

        super.fetchAndShowIn(viewGroup);
        Log.d("test", "SjmSplashAdApi.fetchAndShowIn");
        closeHandled = false;
        loadHandler.sendEmptyMessage(1);
    }

    @Override
    public void showIn(ViewGroup adContainer) {
        super.showIn(adContainer);
        // Resetting here lets a preloaded ad report close or time-over once it is shown.
        closeHandled = false;
        showSplashAd();
    }

    @Override
    public void onDestroyAd() {

    }
}
