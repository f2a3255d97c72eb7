/*
 * Runs the fusion native express wrapper over NativeAd. The ad view is sized from the configured
 * SjmSize, a click on it and on its close control become click and close events, and with
 * preloadOnly the view stays out of the container until attachAdView. Also checks how parseConfig
 * sets the price and the shared price.
 */
package com.torrino.sjmsdk.adSdk.express;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;

import com.torrino.sjmsdk.AdTestBase;
import com.torrino.sjmsdk.ad.SjmSize;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import adnetwork.AdInventory;

@RunWith(RobolectricTestRunner.class)
public class NativeExpressAdTest extends AdTestBase {

    @Test
    public void adViewOfTheConfiguredSizeGoesInAndItsCloseEmptiesTheContainer() {
        AdInventory.serve("fusion-1", "100");
        NativeExpressAd ad = new NativeExpressAd(activity, "fusion-1", events, container);
        ad.setAdSize(new SjmSize(300, 200));
        ad.loadAd();
        idle();

        View adView = container.getChildAt(0);
        // NativeAd multiplies the size in dp by the screen density, so 300 dp stays 300 px here
        // only because the density is 1.
        assertEquals(300, adView.getLayoutParams().width);
        assertEquals(200, adView.getLayoutParams().height);
        adView.performClick();
        ((ViewGroup) adView).getChildAt(0).performClick();

        assertEquals(List.of("loaded", "show", "click", "close"), events.log);
        assertEquals(0, container.getChildCount());
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void preloadedViewWaitsForAttachAtTheScreenWidth() {
        AdInventory.serve("fusion-2", "100");
        NativeExpressAd ad = new NativeExpressAd(activity, "fusion-2", events, container);
        ad.preloadOnly = true;
        ad.loadAd();
        idle();
        assertEquals(0, container.getChildCount());
        ad.attachAdView();

        // With no size set, the view is as wide as the screen: 320 dp, Robolectric's default
        // width, which is also 320 px at density 1.
        assertEquals(320, container.getChildAt(0).getLayoutParams().width);
        assertEquals(List.of("loaded", "show"), events.log);
    }

    @Test
    public void configSetsPriceAndSharing() throws Exception {
        NativeExpressAd ad = new NativeExpressAd(activity, "fusion-3", events, container);
        ad.parseConfig(new JSONObject("{\"price\": 300, \"sharing\": \"0.5\"}"));
        // Price 300 with sharing 0.5 gives 300 × 0.5 = 150.
        assertEquals(150, ad.getSharedPrice());
        ad.parseConfig(new JSONObject("{\"sharing\": \"none\"}"));
        // The expected numbers: with no price key the price is 400; with sharing "none" the shared
        // price is half of that, 200; with no sharing key it is 0.8 of it, 400 × 0.8 = 320.
        assertEquals(400, ad.getPrice());
        assertEquals(200, ad.getSharedPrice());
        ad.parseConfig(new JSONObject());
        assertEquals(320, ad.getSharedPrice());
    }
}
