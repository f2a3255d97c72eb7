// Stand-in for the Baidu ad SDK, not the real one: the splash's callbacks.
package com.baidu.mobads.sdk.api;

public interface SplashInteractionListener {
    void onAdPresent();

    void onAdClick();

    void onAdDismissed();

    void onADLoaded();

    void onAdCacheFailed();

    void onAdCacheSuccess();

    void onAdFailed(String reason);

    void onLpClosed();
}
