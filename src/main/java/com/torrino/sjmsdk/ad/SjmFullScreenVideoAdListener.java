package com.torrino.sjmsdk.ad;

/**
 * The app's listener for full-screen video ads.
 */
public interface SjmFullScreenVideoAdListener {
    void onSjmAdLoaded();

    void onSjmAdShow();

    void onSjmAdClicked();

    void onSjmAdClose();

    /**
     * BaseFullScreenVideoAdapter passes these through notifyVideoCached and notifyVideoComplete.
     */
    void onSjmAdVideoCached();

    void onSjmAdVideoComplete();

    void onSjmAdError(SjmAdError error);
}
