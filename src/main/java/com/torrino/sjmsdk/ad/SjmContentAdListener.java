package com.torrino.sjmsdk.ad;

/**
 * The app's listener for content ads; the content base hands on no events.
 */
public interface SjmContentAdListener {
}
