/*
 * Checks the fusion splash adapter in three ways. fetchAndShowIn places the splash in the
 * container once it loads and ends with a time-over event rather than a close. loadAd2 loads but
 * adds nothing until showIn is called. The cost price is derived from the configured price.
 */
package com.torrino.sjmsdk.adSdk.express;

import static org.junit.Assert.assertEquals;

import com.beizi.fusion.SplashAd;
import com.torrino.sjmsdk.AdTestBase;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import adnetwork.AdInventory;

@RunWith(RobolectricTestRunner.class)
public class SplashAdapterTest extends AdTestBase {

    @Test
    public void fetchAndShowInCountsDownToTimeOverWithoutClose() {
        AdInventory.serve("fusion-splash-1", "100");
        new SplashAdapter(activity, events, "fusion-splash-1", 5).fetchAndShowIn(container);
        idle();
        assertEquals(320, container.getChildAt(0).getLayoutParams().width);
        // 320 by 470 is Robolectric's default screen size in dp, so at density 1 the splash fills
        // the whole screen.
        assertEquals(470, container.getChildAt(0).getLayoutParams().height);
        container.getChildAt(0).performClick();
        idleFor(SplashAd.DISPLAY_MILLIS);

        // After the display time the expected last event is time over, with no close logged, and
        // the view is gone from the container.
        assertEquals(List.of("loaded", "show", "click", "time over"), events.log);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void loadAd2WaitsForShowIn() {
        AdInventory.serve("fusion-splash-2", "100");
        SplashAdapter ad = new SplashAdapter(activity, events, "fusion-splash-2", 5);
        ad.loadAd2();
        idle();
        assertEquals(0, container.getChildCount());
        ad.showIn(container);

        assertEquals(1, container.getChildCount());
        assertEquals(List.of("loaded", "show"), events.log);
    }

    @Test
    public void costPriceSharesTheConfiguredPrice() throws Exception {
        SplashAdapter ad = new SplashAdapter(activity, events, "fusion-splash-3", 5);
        ad.parseConfig(new JSONObject("{\"price\": 300}"));

        // The configured price of 300 gives a cost price of 300 × 0.8 = 240.
        assertEquals(240, ad.getCostPrice());
    }
}
