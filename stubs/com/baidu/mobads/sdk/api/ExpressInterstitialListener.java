// Stand-in for the Baidu ad SDK, not the real one: the express interstitial's callbacks.
package com.baidu.mobads.sdk.api;

public interface ExpressInterstitialListener {
    void onADLoaded();

    void onADExposed();

    void onADExposureFailed();

    void onAdClick();

    void onNoAd(int code, String message);

    void onAdFailed(int code, String message);

    void onAdCacheFailed();

    void onAdCacheSuccess();

    void onAdClose();

    void onVideoDownloadSuccess();

    void onVideoDownloadFailed();

    void onLpClosed();
}
