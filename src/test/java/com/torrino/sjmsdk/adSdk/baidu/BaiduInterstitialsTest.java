/*
 * Tests the two Baidu interstitial adapters through one sequence: show before load, load, show
 * twice, then a click and dismiss of the network's dialog. Both must report not ready, then a
 * single show, then already shown, then click and close.
 */
package com.torrino.sjmsdk.adSdk.baidu;

import static org.junit.Assert.assertEquals;

import com.torrino.sjmsdk.AdTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import adnetwork.AdInventory;

@RunWith(RobolectricTestRunner.class)
public class BaiduInterstitialsTest extends AdTestBase {

    @Test
    public void expressInterstitialLoadsOnCacheAndShowsOnce() {
        AdInventory.serve("express-1", "300");
        BaiduExpressInterstitialAd ad = new BaiduExpressInterstitialAd(activity, "express-1", events);
        // Called before load, this gives error 999002 and nothing else.
        ad.show();
        ad.load();
        idle();
        ad.show();
        // A second show of the same ad gives error 999003 and opens no new dialog.
        ad.show();
        // The click and dismiss act on the dialog opened by the first successful show.
        clickAndDismissLatestDialog();

        assertEquals(List.of("error 999002", "loaded", "show", "error 999003", "click", "close"), events.log);
    }

    @Test
    public void unservedExpressInterstitialReportsNoAd() {
        new BaiduExpressInterstitialAd(activity, "express-unserved", events).load();
        idle();

        assertEquals(List.of("error " + AdInventory.NO_FILL), events.log);
    }

    @Test
    public void interstitialShowsOnceWhenReady() {
        AdInventory.serve("inter-1", "300");
        BaiduInterstitialAd ad = new BaiduInterstitialAd(activity, "inter-1", events);
        ad.show();
        ad.load();
        idle();
        ad.show();
        ad.show();
        clickAndDismissLatestDialog();

        assertEquals(List.of("error 999002", "loaded", "show", "error 999003", "click", "close"), events.log);
    }
}
