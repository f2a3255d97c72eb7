/*
 * Tests the Baidu native adapters against fills whose text and image urls point to PNG files the
 * test writes. The feed adapters must wait for the main image before opening a dialog that shows
 * title, text, images and, for the native feed, the network logo. Click and close buttons report
 * to the listener. A missing or broken main image must give an error and no dialog. The express
 * adapter must swap the container's content for the network's own view.
 */
package com.torrino.sjmsdk.adSdk.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.FeedNativeView;
import com.torrino.sjmdaly.R;
import com.torrino.sjmsdk.AdTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import adnetwork.AdInventory;

@RunWith(RobolectricTestRunner.class)
public class BaiduNativeTest extends AdTestBase {

    /**
     * Fills every field a native layout binds; the eCPM 100 plays no part in these tests.
     */
    private AdInventory.Fill serveNative(String posId) throws Exception {
        AdInventory.Fill fill = AdInventory.serve(posId, "100");
        fill.title = "Title " + posId;
        fill.desc = "Text " + posId;
        fill.imageUrl = imageUrl("main");
        fill.iconUrl = imageUrl("icon");
        fill.logoUrl = imageUrl("logo");
        return fill;
    }

    private static String text(View adView, int id) {
        return ((TextView) adView.findViewById(id)).getText().toString();
    }

    private static boolean bound(View adView, int id) {
        // A view counts as bound once its drawable is a BitmapDrawable, meaning a decoded image is
        // in place.
        return ((ImageView) adView.findViewById(id)).getDrawable() instanceof BitmapDrawable;
    }

    @Test
    public void feedAdapterShowsTheAdInADialogOnceItsImageLoads() throws Exception {
        serveNative("feed-1");
        BaiduFeedAdapter ad = new BaiduFeedAdapter(activity, "feed-1", events);
        ad.load();
        idle();
        ad.show();
        // show is logged only after the image loads on xUtils threads, so the test waits for it
        // instead of calling idle once.
        idleUntil(() -> events.log.contains("show"));

        View adView = ad.adView;
        assertTrue(ad.dialog.isShowing());
        assertEquals("Title feed-1", text(adView, R.id.sjm_native_title));
        assertEquals("Text feed-1", text(adView, R.id.sjm_native_text));
        // The main image is already bound at show, but the icon may still be loading, hence the
        // wait that follows.
        assertTrue(bound(adView, R.id.sjm_native_main_image));
        idleUntil(() -> bound(adView, R.id.sjm_native_icon_image));
        adView.findViewById(R.id.sjm_inter_btn).performClick();
        adView.findViewById(R.id.sjm_button_close).performClick();

        // Closing clears the adapter's dialog field, and the log ends with close.
        assertNull(ad.dialog);
        assertEquals(List.of("loaded", "show", "click", "close"), events.log);
    }

    @Test
    public void nativeFeedAdShowsTheNetworkLogo() throws Exception {
        serveNative("feed-2");
        BaiduNativeFeedAd ad = new BaiduNativeFeedAd(activity, "feed-2", events);
        ad.load();
        idle();
        ad.show();
        idleUntil(() -> events.log.contains("show"));

        View adView = ad.adView;
        assertTrue(ad.dialog.isShowing());
        assertEquals("Title feed-2", text(adView, R.id.sjm_native_title));
        // The logo loads separately from show, so the test waits for it as well.
        idleUntil(() -> bound(adView, R.id.sjm_native_baidulogo));
        // In this layout the click target is sjm_bd_fl rather than sjm_inter_btn.
        adView.findViewById(R.id.sjm_bd_fl).performClick();
        adView.findViewById(R.id.sjm_button_close).performClick();

        assertEquals(List.of("loaded", "show", "click", "close"), events.log);
    }

    @Test
    public void feedWithoutImageOrWithABrokenOneShowsNoDialog() throws Exception {
        // Both loads succeed, since the failure only surfaces at show: no url gives error 10500,
        // and a url to a missing file gives error 10501.
        serveNative("feed-3").imageUrl = null;
        serveNative("feed-4").imageUrl = "file:///no/such/image.png";
        BaiduFeedAdapter noImage = new BaiduFeedAdapter(activity, "feed-3", events);
        BaiduNativeFeedAd brokenImage = new BaiduNativeFeedAd(activity, "feed-4", events);
        noImage.load();
        brokenImage.load();
        idle();
        noImage.show();
        brokenImage.show();
        // Only the broken image fails asynchronously, so the test waits for its code.
        idleUntil(() -> events.log.contains("error 10501"));

        // Each ad logs loaded before its error, and no dialog is ever created.
        assertEquals(List.of("loaded", "loaded", "error 10500", "error 10501"), events.log);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void nativeExpressReplacesTheContainersViewWithTheNetworks() throws Exception {
        serveNative("express-native-1");
        // The view placed there first must be gone once the ad loads, leaving only the network's
        // FeedNativeView.
        container.addView(new View(activity));
        new BaiduNativeExpressAdapter(activity, "express-native-1", events, container).load();
        idle();

        assertEquals(1, container.getChildCount());
        assertEquals("Title express-native-1", ((FeedNativeView) container.getChildAt(0)).getText().toString());
        // A click on the container logs click; no close follows.
        container.performClick();
        assertEquals(List.of("loaded", "show", "click"), events.log);
    }

    @Test
    public void unservedNativeExpressReportsTheFailure() {
        new BaiduNativeExpressAdapter(activity, "express-native-unserved", events, container).load();
        idle();

        assertEquals(List.of("error " + AdInventory.NO_FILL), events.log);
    }
}
