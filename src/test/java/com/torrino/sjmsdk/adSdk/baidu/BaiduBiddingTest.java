/*
 * Checks the prices each Baidu adapter derives from the eCPM that AdInventory serves, and the bid
 * records that its win and loss reports leave in AdInventory. Every shared price is the served
 * eCPM times 0.8, truncated. Each record carries won, value and the ext entries ecpm and adn; the
 * loss value and adn depend on the loss reason and the name of the winning network as each case
 * below pins them.
 */
package com.torrino.sjmsdk.adSdk.baidu;

import static org.junit.Assert.assertEquals;

import com.torrino.sjmsdk.AdTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import adnetwork.AdInventory;

/** Prices from the network's eCPM level and the win and loss reports that reach the network. */
@RunWith(RobolectricTestRunner.class)
public class BaiduBiddingTest extends AdTestBase {

    /**
     * ecpm is compared with Object.equals, so type matters: win records hold a String such as
     * "500", loss records the winning price as an Integer such as 600.
     */
    private static void assertReport(AdInventory.Bid bid, boolean won, String value, Object ecpm, int adn) {
        assertEquals(won, bid.won);
        assertEquals(value, bid.value);
        assertEquals(ecpm, bid.ext.get("ecpm"));
        assertEquals(adn, bid.ext.get("adn"));
    }

    @Test
    public void expressInterstitialPricesFallBackToTheCachedEcpm() {
        BaiduExpressInterstitialAd ad = new BaiduExpressInterstitialAd(activity, "bid-express", events);
        // Before any load the price is 0.
        assertEquals(0, ad.getPrice());
        AdInventory.serve("bid-express", "500");
        ad.load();
        idle();
        // 500 * 0.8 = 400, while getEcpm reports the raw 500.
        assertEquals(400, ad.getPrice());
        assertEquals(500, ad.getEcpm());
        AdInventory.serve("bid-express", "-1");
        ad.load();
        idle();
        // After a fill of -1, getEcpm follows the new value but getPrice keeps 400, not the 0 that
        // -1 * 0.8 would give.
        assertEquals(400, ad.getPrice());
        assertEquals(-1, ad.getEcpm());
    }

    @Test
    public void expressInterstitialReportsWinAndLosses() {
        AdInventory.serve("bid-express-2", "500");
        BaiduExpressInterstitialAd ad = new BaiduExpressInterstitialAd(activity, "bid-express-2", events);
        ad.load();
        idle();
        ad.notifyBiddingWin();
        ad.notifyBiddingLoss(0, 600, "gdt");
        ad.notifyBiddingLoss(1, 700, "other");

        List<AdInventory.Bid> bids = AdInventory.bids("bid-express-2");
        // The win record holds the served eCPM as both value and ecpm, with adn 2.
        assertReport(bids.get(0), true, "500", "500", 2);
        // Reason 0 against gdt gives value 100 and adn 2; reason 1 against any other name gives
        // value 203 and adn 10, and 203 is also stored as the reason.
        assertReport(bids.get(1), false, "100", 600, 2);
        assertReport(bids.get(2), false, "203", 700, 10);
        assertEquals("203", bids.get(2).ext.get("reason"));
    }

    @Test
    public void fullScreenVideoBids() {
        AdInventory.serve("bid-full", "250");
        BaiduFullScreenVideoAd ad = new BaiduFullScreenVideoAd(activity, "bid-full", events);
        ad.requestAd();
        idle();
        // 250 * 0.8 = 200.
        assertEquals(200, ad.getPrice());
        ad.notifyBiddingWin();
        ad.notifyBiddingLoss(0, 300, "ks");

        List<AdInventory.Bid> bids = AdInventory.bids("bid-full");
        assertReport(bids.get(0), true, "250", "250", 2);
        // A loss to ks is recorded with adn 3.
        assertReport(bids.get(1), false, "100", 300, 3);
    }

    @Test
    public void rewardVideoBids() {
        BaiduRewardVideoAdapter ad = new BaiduRewardVideoAdapter(activity, "bid-reward", events, false);
        AdInventory.serve("bid-reward", "150");
        ad.loadAd();
        idle();
        // The shared price is 150 * 0.8 = 120; getRealEcpm gives the full 150.
        assertEquals(120, ad.getECPM());
        assertEquals(150, ad.getRealEcpm());
        AdInventory.serve("bid-reward", "0");
        ad.loadAd();
        idle();
        // After a second load with fill 0, getECPM still gives 120, yet the win record below holds
        // 0, the eCPM of the latest load.
        assertEquals(120, ad.getECPM());
        ad.sendWindInfo();
        ad.sendLossInfo(2, 300, "TT");

        List<AdInventory.Bid> bids = AdInventory.bids("bid-reward");
        assertReport(bids.get(0), true, "0", "0", 2);
        // Reason 2 gives value 203, and a loss to TT is recorded with adn 1.
        assertReport(bids.get(1), false, "203", 300, 1);
    }

    @Test
    public void splashBids() {
        AdInventory.serve("bid-splash", "300");
        BaiduSplashAdapter ad = new BaiduSplashAdapter(activity, events, "bid-splash", 5);
        ad.load3();
        idle();
        // load3 loads without showing; 300 * 0.8 = 240 shared, 300 real.
        assertEquals(240, ad.getEcpm());
        assertEquals(300, ad.getRealEcpm());
        ad.reportBidSuccess();
        ad.sendLossInfo(0, 400, "BD");

        List<AdInventory.Bid> bids = AdInventory.bids("bid-splash");
        assertReport(bids.get(0), true, "300", "300", 2);
        // A loss to BD is recorded with adn 9.
        assertReport(bids.get(1), false, "100", 400, 9);
    }
}
