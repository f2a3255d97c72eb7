package com.torrino.sjmsdk.adcore;

import android.app.Activity;

import com.torrino.sjmsdk.ad.SjmContentAdListener;

/**
 * Base of content ads: keeps the host activity, listener and ad id. selectItem and hideContent
 * are hooks the content ad fills in.
 */
public abstract class ContentAdBase {
    protected final Activity activity;
    protected final SjmContentAdListener adListener;
    protected final String posId;

    public ContentAdBase(Activity activity, SjmContentAdListener adListener, String posId) {
        this.activity = activity;
        this.adListener = adListener;
        this.posId = posId;
    }

    /**
     * An empty hook. index reaches an override unchecked, so the override must handle out-of-range
     * values itself.
     */
    public void selectItem(int index) {
    }

    public void hideContent() {
    }
}
