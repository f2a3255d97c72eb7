/*
 * Checks the two ways the Baidu splash adapter is driven. With load2, the splash goes into the
 * container as soon as the load is answered. With load3, the ad only loads and adds nothing until
 * showAd is given a container.
 */
package com.torrino.sjmsdk.adSdk.baidu;

import static org.junit.Assert.assertEquals;

import com.baidu.mobads.sdk.api.SplashAd;
import com.torrino.sjmsdk.AdTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import adnetwork.AdInventory;

@RunWith(RobolectricTestRunner.class)
public class BaiduSplashAdapterTest extends AdTestBase {

    @Test
    public void load2ShowsAsSoonAsLoadedUntilDismissed() {
        // Serving the placement makes AdInventory answer the load with a fill at eCPM level 100.
        // That answer arrives by a post to the main looper, so nothing happens until the looper
        // runs.
        AdInventory.serve("splash-1", "100");
        new BaiduSplashAdapter(activity, events, "splash-1", 5).load2(container);
        idle();
        container.getChildAt(0).performClick();
        // SplashAd removes its view and reports dismissal DISPLAY_MILLIS after showing, which
        // gives the final close and the empty container.
        idleFor(SplashAd.DISPLAY_MILLIS);

        assertEquals(List.of("loaded", "show", "click", "close"), events.log);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void load3WaitsForShowAd() {
        AdInventory.serve("splash-2", "100");
        BaiduSplashAdapter ad = new BaiduSplashAdapter(activity, events, "splash-2", 5);
        ad.load3();
        idle();
        assertEquals(0, container.getChildCount());
        ad.showAd(container);

        assertEquals(1, container.getChildCount());
        assertEquals(List.of("loaded", "show"), events.log);
    }
}
