/*
 * Holds what every banner adapter shares and passes each network event unchanged to the app's
 * SjmBannerAdListener. A subclass implements requestAd, reads container, extendParams and
 * expireSecond as it builds the banner, and calls the protected on* methods as the network reports
 * load, show, click, close or failure.
 */
package com.torrino.sjmsdk.adcore;

import android.app.Activity;
import android.view.ViewGroup;

import com.torrino.sjmsdk.ad.SjmAdError;
import com.torrino.sjmsdk.ad.SjmBannerAdListener;

import org.json.JSONObject;

/**
 * Base of banner adapters: keeps the activity, placement id, listener and the container the
 * banner goes into, and hands the network's events on to the listener.
 */
public abstract class BaseBannerAdapter {
    private final Activity activity;
    protected final String posId;
    protected final SjmBannerAdListener adListener;
    /**
     * Not final, so a subclass may replace or clear the container after construction.
     */
    protected ViewGroup container;
    /**
     * Nothing in this class sets extendParams, so it stays null unless a subclass fills it, for
     * example through ExtendParamsReceiver.
     */
    protected JSONObject extendParams;
    /**
     * Stays 0 until setExpireSecond is called.
     */
    protected int expireSecond;

    public BaseBannerAdapter(Activity activity, String posId, SjmBannerAdListener adListener, ViewGroup container) {
        this.activity = activity;
        this.posId = posId;
        this.adListener = adListener;
        this.container = container;
    }

    public Activity getActivity() {
        return activity;
    }

    public abstract void requestAd();

    public void setExpireSecond(int expireSecond) {
        this.expireSecond = expireSecond;
    }

    /**
     * Each forwarder calls the listener directly with no check of state or thread, so an event
     * raised twice reaches the app twice, and a null listener throws a NullPointerException here
     * rather than at construction.
     */
    protected void onSjmAdLoaded() {
        adListener.onSjmAdLoaded();
    }

    protected void onSjmAdShow() {
        adListener.onSjmAdShow();
    }

    protected void onSjmAdClicked() {
        adListener.onSjmAdClicked();
    }

    protected void onSjmAdClosed() {
        adListener.onSjmAdClosed();
    }

    protected void onSjmAdError(SjmAdError error) {
        adListener.onSjmAdError(error);
    }
}
