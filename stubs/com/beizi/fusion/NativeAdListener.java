// Stand-in for the fusion ad SDK, not the real one: the native ad's callbacks.
package com.beizi.fusion;

import android.view.View;

public interface NativeAdListener {
    void onAdDestroy();

    void onAdClick();

    void onAdClosed();

    void onAdClosed(View view);

    void onAdFailed(int code);

    void onAdLoaded(View view);

    void onAdShown();

    void onExtraEvent(int type, int value, String info);
}
