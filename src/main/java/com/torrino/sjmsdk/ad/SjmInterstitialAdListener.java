package com.torrino.sjmsdk.ad;

/**
 * The app's listener for interstitial and feed ads.
 */
public interface SjmInterstitialAdListener {
    /**
     * Feed adapters report through this too; 999002 means not ready and 999003 already shown.
     */
    void onSjmAdLoaded();

    void onSjmAdShow();

    void onSjmAdClicked();

    void onSjmAdClose();

    void onSjmAdError(SjmAdError error);
}
