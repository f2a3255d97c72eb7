package com.torrino.sjmsdk.ad;

/**
 * The app's listener for reward video ads; loaded and reward name the placement id.
 */
public interface SjmRewardVideoAdListener {
    void onSjmAdLoaded(String posId);

    void onSjmAdShow();

    /**
     * Named onSjmAdClick, not onSjmAdClicked as elsewhere, so a listener shared across ad types
     * implements both.
     */
    void onSjmAdClick();

    void onSjmAdClose();

    void onSjmAdReward(String posId);

    void onSjmAdVideoCached();

    void onSjmAdVideoComplete();

    void onSjmAdError(SjmAdError error);
}
