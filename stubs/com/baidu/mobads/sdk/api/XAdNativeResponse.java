// Stand-in for the Baidu ad SDK, not the real one: a native response read from the placement's fill. Its
// registered view is exposed once on screen; its click views report clicks.
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.List;

import adnetwork.AdInventory;

public class XAdNativeResponse implements NativeResponse {
    private final AdInventory.Fill fill;
    private AdPrivacyListener privacyListener;

    XAdNativeResponse(AdInventory.Fill fill) {
        this.fill = fill;
    }

    public String getTitle() {
        return fill.title;
    }

    public String getDesc() {
        return fill.desc;
    }

    public String getImageUrl() {
        return fill.imageUrl;
    }

    public String getIconUrl() {
        return fill.iconUrl;
    }

    public String getBaiduLogoUrl() {
        return fill.logoUrl;
    }

    @Override
    public void registerViewForInteraction(View view, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener) {
        for (View clickView : clickViews) {
            clickView.setOnClickListener(v -> listener.onAdClick());
        }
        AdInventory.whenShown(view, listener::onADExposed);
    }

    @Override
    public void setAdPrivacyListener(AdPrivacyListener listener) {
        privacyListener = listener;
    }
}
