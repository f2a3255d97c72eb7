package com.torrino.sjmsdk.ad;

/**
 * The app's listener for native express ads.
 */
public interface SjmNativeExpressAdListener {
    void onSjmAdLoaded();

    void onSjmAdShow();

    void onSjmAdClicked();

    /**
     * Spelled onSjmAdClose here, unlike onSjmAdClosed on the banner listener.
     */
    void onSjmAdClose();

    void onSjmAdError(SjmAdError error);
}
