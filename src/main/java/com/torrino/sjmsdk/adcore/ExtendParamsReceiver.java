package com.torrino.sjmsdk.adcore;

import org.json.JSONObject;

/**
 * An adapter that takes extra, network-specific parameters from the app's configuration.
 */
public interface ExtendParamsReceiver {
    /**
     * The banner test sets size_w and size_h through this before calling requestAd.
     */
    void setExtendParams(JSONObject extendParams);
}
