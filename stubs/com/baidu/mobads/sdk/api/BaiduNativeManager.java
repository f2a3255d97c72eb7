// Stand-in for the Baidu ad SDK, not the real one: the native feed loader. A load hands on one response
// built from the placement's fill, or fails.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.List;

import adnetwork.AdInventory;

public class BaiduNativeManager {
    public interface FeedAdListener {
        void onNativeFail(int code, String message);

        void onNativeLoad(List<NativeResponse> responses);

        void onNoAd(int code, String message);

        void onVideoDownloadFailed();

        void onVideoDownloadSuccess();

        void onLpClosed();
    }

    private final String posId;

    public BaiduNativeManager(Context context, String posId) {
        this.posId = posId;
    }

    public void loadFeedAd(RequestParameters parameters, FeedAdListener listener) {
        AdInventory.request(posId, fill -> listener.onNativeLoad(List.<NativeResponse>of(new XAdNativeResponse(fill))),
                message -> listener.onNativeFail(AdInventory.NO_FILL, message));
    }
}
