/*
 * Checks the Baidu full-screen and reward video wrappers through the order of their logged events:
 * load, cache, show, completion, then click or reward, then close. It also checks the error codes
 * logged when an ad is shown before it has loaded.
 */
package com.torrino.sjmsdk.adSdk.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torrino.sjmsdk.AdTestBase;
import com.torrino.sjmsdk.adSdk.core.SjmRewardVideoAdAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import adnetwork.AdInventory;

@RunWith(RobolectricTestRunner.class)
public class BaiduVideoTest extends AdTestBase {

    @Test
    public void fullScreenVideoPlaysAndCloses() {
        AdInventory.serve("full-1", "200");
        BaiduFullScreenVideoAd ad = new BaiduFullScreenVideoAd(activity, "full-1", events);
        ad.requestAd();
        idle();
        ad.showAd();
        // FullScreenVideoAd reports completion right after it shows, before anyone touches the
        // dialog, so complete comes before click in the expected log.
        clickAndDismissLatestDialog();

        assertEquals(List.of("loaded", "cached", "show", "complete", "click", "close"), events.log);
    }

    @Test
    public void fullScreenVideoShownUnloadedFails() {
        // The placement is never served or loaded, so the only expected event is error 999002.
        new BaiduFullScreenVideoAd(activity, "full-unserved", events).showAd();

        assertEquals(List.of("error 999002"), events.log);
    }

    @Test
    public void rewardVideoRewardsAfterLoadOnly() {
        AdInventory.serve("reward-1", "200");
        BaiduRewardVideoAdapter ad = new BaiduRewardVideoAdapter(activity, "reward-1", events, false);
        // Shown before loadAd, so the expected log starts with error 999001.
        ad.showAD();
        long before = System.currentTimeMillis();
        ad.loadAd();
        idle();
        ad.showAD(activity);
        ShadowDialog.getLatestDialog().dismiss();
        idle();

        assertEquals(List.of("error 999001", "loaded reward-1", "cached", "show", "complete", "reward reward-1", "close"),
                events.log);
        // The expiry must lie AD_VALID_MILLIS after a moment between the loadAd call and now. For
        // example, a load stamped at 1000 ms gives an expiry of 1000 + AD_VALID_MILLIS.
        long expiry = ad.getExpireTimestamp() - SjmRewardVideoAdAdapter.AD_VALID_MILLIS;
        assertTrue(expiry >= before && expiry <= System.currentTimeMillis());
    }
}
