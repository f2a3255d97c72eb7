/*
 * Tests BaiduBannerAd end to end with the network's fill placed in AdInventory: the banner's size
 * in the container, how extend params change that size, click and close through the banner's
 * views, and the failure and no-container cases. Each case checks the events the app's listener
 * receives.
 */
package com.torrino.sjmsdk.adSdk.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.torrino.sjmsdk.AdTestBase;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import adnetwork.AdInventory;

@RunWith(RobolectricTestRunner.class)
public class BaiduBannerAdTest extends AdTestBase {

    @Test
    public void bannerGoesIntoTheContainerAtTheDefaultRatio() {
        AdInventory.serve("banner-1", "100");
        new BaiduBannerAd(activity, "banner-1", events, container).requestAd();
        idle();

        // The banner is the container's first child after the looper runs.
        View banner = container.getChildAt(0);
        // the screen is 320x470 px: the shorter side is the width, 3/20 of it the height
        assertEquals(320, banner.getLayoutParams().width);
        // Default ratio: 320 * 3 / 20 = 48.
        assertEquals(48, banner.getLayoutParams().height);
        // A click on the banner itself logs click; a click on its first child closes it, logs
        // close, and removes it from the container.
        banner.performClick();
        ((ViewGroup) banner).getChildAt(0).performClick();

        assertEquals(List.of("loaded", "show", "click", "close"), events.log);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void extendParamsSetTheRatio() throws Exception {
        AdInventory.serve("banner-2", "100");
        BaiduBannerAd ad = new BaiduBannerAd(activity, "banner-2", events, container);
        ad.setExtendParams(new JSONObject("{\"size_w\": 4, \"size_h\": 1}"));
        ad.requestAd();

        // The height is read without idling the looper, so the view is already in the container
        // when requestAd returns; a 4:1 ratio over a width of 320 gives 320 / 4 = 80.
        assertEquals(80, container.getChildAt(0).getLayoutParams().height);
    }

    @Test
    public void unservedBannerReportsAnError() {
        new BaiduBannerAd(activity, "banner-unserved", events, container).requestAd();
        idle();

        // With no fill for the placement the only event is error 10000, with no loaded or show
        // before it.
        assertEquals(List.of("error 10000"), events.log);
    }

    @Test
    public void withoutContainerNothingIsRequested() {
        // This constructor takes no container, and with it requestAd reports nothing, not even an
        // error.
        new BaiduBannerAd(activity, "banner-unserved", events).requestAd();
        idle();

        assertTrue(events.log.isEmpty());
    }
}
