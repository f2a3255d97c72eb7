package com.torrino.sjmsdk.ad;

/**
 * The app's listener for splash ads.
 */
public interface SjmSplashAdListener {
    void onSjmAdLoaded();

    void onSjmAdShow();

    void onSjmAdClicked();

    void onSjmAdClose();

    /**
     * Passed on by BaseSplashAdapter.onSjmAdTimeOver; a dismissal arrives as onSjmAdClose instead.
     */
    void onSjmAdTimeOver();

    void onSjmAdError(SjmAdError error);
}
