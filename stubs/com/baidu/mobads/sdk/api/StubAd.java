// Stand-in for the Baidu ad SDK, not the real one: what its ad objects share. Loads are answered from
// adnetwork.AdInventory; the ad's own screen is a plain dialog.
package com.baidu.mobads.sdk.api;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedHashMap;
import java.util.function.Consumer;

import adnetwork.AdInventory;

abstract class StubAd {
    final Context context;
    final String posId;
    AdInventory.Fill fill;

    StubAd(Context context, String posId) {
        this.context = context;
        this.posId = posId;
    }

    void request(Runnable loaded, Consumer<String> failed) {
        AdInventory.request(posId, served -> {
            fill = served;
            loaded.run();
        }, failed);
    }

    public String getECPMLevel() {
        return fill == null ? "" : fill.ecpmLevel;
    }

    public void biddingSuccess(String price, LinkedHashMap<String, Object> ext) {
        AdInventory.report(posId, true, price, ext);
    }

    public void biddingFail(String reason, LinkedHashMap<String, Object> ext) {
        AdInventory.report(posId, false, reason, ext);
    }

    /** A plain view standing for the ad's creative. */
    static View placeholder(Context context, Runnable clicked) {
        View view = new View(context);
        view.setBackgroundColor(0xFF90CAF9);
        view.setOnClickListener(v -> clicked.run());
        return view;
    }

    /** The ad's own screen: a dialog whose content reports clicks and whose dismissal is reported. */
    static void showDialog(Context context, Runnable clicked, Runnable dismissed) {
        Dialog dialog = new Dialog(context);
        dialog.setContentView(placeholder(context, clicked), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 600));
        dialog.setOnDismissListener(d -> dismissed.run());
        dialog.show();
    }
}
