// Stand-in for the fusion ad SDK, not the real one: the splash's callbacks.
package com.beizi.fusion;

public interface AdListener {
    void onAdClicked();

    void onAdClosed();

    void onAdFailedToLoad(int code);

    void onAdLoaded();

    void onAdShown();

    void onAdTick(long remainingMillis);

    void onExtraEvent(int type, int value, String info);
}
