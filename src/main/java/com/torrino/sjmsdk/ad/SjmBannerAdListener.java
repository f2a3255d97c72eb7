package com.torrino.sjmsdk.ad;

/**
 * The app's listener for banner ads.
 */
public interface SjmBannerAdListener {
    void onSjmAdLoaded();

    void onSjmAdShow();

    void onSjmAdClicked();

    /**
     * Named onSjmAdClosed here, unlike onSjmAdClose on the other listeners.
     */
    void onSjmAdClosed();

    void onSjmAdError(SjmAdError error);
}
