// Stand-in for the Baidu ad SDK, not the real one: a native ad's response and its listeners.
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.List;

public interface NativeResponse {
    interface AdInteractionListener {
        void onADExposed();

        void onADExposureFailed(int reason);

        void onADStatusChanged();

        void onAdClick();

        void onAdUnionClick();
    }

    interface AdPrivacyListener {
        void onADFunctionClick();

        void onADPermissionClose();

        void onADPermissionShow();

        void onADPrivacyClick();
    }

    void registerViewForInteraction(View view, List<View> clickViews, List<View> creativeViews, AdInteractionListener listener);

    void setAdPrivacyListener(AdPrivacyListener listener);
}
