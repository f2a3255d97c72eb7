// Stand-in for the Baidu ad SDK, not the real one: the full-screen video. A load is loaded and its video
// cached; showing plays it at once in a plain dialog.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class FullScreenVideoAd extends StubAd {
    public interface FullScreenVideoAdListener {
        void onAdLoaded();

        void onAdShow();

        void onAdClick();

        void onAdFailed(String reason);

        void onAdClose(float progress);

        void onAdSkip(float progress);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();
    }

    final FullScreenVideoAdListener listener;

    public FullScreenVideoAd(Context context, String posId, FullScreenVideoAdListener listener) {
        super(context, posId);
        this.listener = listener;
    }

    public void load() {
        request(() -> {
            listener.onAdLoaded();
            listener.onVideoDownloadSuccess();
        }, listener::onAdFailed);
    }

    public boolean isReady() {
        return fill != null;
    }

    public void show() {
        if (fill == null) {
            listener.onAdFailed("no ad loaded for " + posId);
            return;
        }
        showDialog(context, listener::onAdClick, () -> listener.onAdClose(1f));
        listener.onAdShow();
        played();
    }

    void played() {
        listener.playCompletion();
    }
}
