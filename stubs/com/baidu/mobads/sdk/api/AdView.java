// Stand-in for the Baidu ad SDK, not the real one: a banner view. Once made it loads its placement and
// reports ready then shown; a click on it is a click, its corner control closes it.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.json.JSONObject;

import adnetwork.AdInventory;

public class AdView extends RelativeLayout {
    private AdViewListener listener;

    public AdView(Context context, String posId) {
        super(context);
        setBackgroundColor(0xFF90CAF9);
        setOnClickListener(v -> listener.onAdClick(new JSONObject()));
        View close = new View(context);
        close.setBackgroundColor(0xFF424242);
        close.setOnClickListener(v -> {
            ((ViewGroup) getParent()).removeView(this);
            listener.onAdClose(new JSONObject());
        });
        int side = (int) (24 * context.getResources().getDisplayMetrics().density);
        LayoutParams params = new LayoutParams(side, side);
        params.addRule(ALIGN_PARENT_END);
        addView(close, params);
        AdInventory.request(posId, fill -> {
            listener.onAdReady(this);
            listener.onAdShow(new JSONObject());
        }, reason -> listener.onAdFailed(reason));
    }

    public void setListener(AdViewListener listener) {
        this.listener = listener;
    }
}
