/*
 * Wraps the Baidu RewardVideoAd made in the constructor and reused for every load. loadAd clears
 * the loaded flag and starts a load. Either onAdLoaded or onVideoDownloadSuccess sets the flag
 * again, and showAD plays the ad only when isReadyToShow agrees. SDK callbacks map to the
 * base-class events, with skip and close both reported as close. For bidding, getECPM turns the
 * SDK's ECPM level into a price scaled by sharing, and sendWindInfo and sendLossInfo report the
 * auction result back to the SDK.
 */
package com.torrino.sjmsdk.adSdk.baidu;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.torrino.sjmsdk.ad.SjmAdError;
import com.torrino.sjmsdk.ad.SjmRewardVideoAdListener;
import com.torrino.sjmsdk.adSdk.core.SjmRewardVideoAdAdapter;

import java.util.LinkedHashMap;

public class BaiduRewardVideoAdapter extends SjmRewardVideoAdAdapter implements RewardVideoAd.RewardVideoAdListener {
    private final RewardVideoAd rewardVideoAd;
    private boolean loaded = false;

    public BaiduRewardVideoAdapter(Activity activity, String posId, SjmRewardVideoAdListener adListener, boolean volumeOn) {
        super(activity, posId, adListener, volumeOn);
        this.rewardVideoAd = new RewardVideoAd(activity, posId, this, false);
    }

    /**
     * All three checks must pass. Otherwise error 999001 is reported and showAD plays nothing, so
     * showing before a load gives an error, not a crash.
     */
    private boolean isReadyToShow() {
        if (this.loaded && this.rewardVideoAd != null && this.rewardVideoAd.isReady()) {
            return true;
        }
        onSjmAdError(new SjmAdError(999001, "成功加载广告后再进行广告展示！"));
        return false;
    }

    /**
     * An empty level falls back to the cached mPrice. A positive parsed level is truncated into
     * mPrice and returned scaled. For example, "152.7" with sharing 0.8 stores 152 and returns
     * (int) 122.16 = 122. A zero or negative level uses mPrice * sharing.
     */
    @Override
    public int getECPM() {
        if (TextUtils.isEmpty(this.rewardVideoAd.getECPMLevel())) {
            return (int) (mPrice * sharing);
        }
        double ecpm = Double.parseDouble(this.rewardVideoAd.getECPMLevel());
        if (ecpm > 0) {
            mPrice = (int) ecpm;
            return (int) (ecpm * sharing);
        }
        return (int) (mPrice * sharing);
    }

    @Override
    public long getExpireTimestamp() {
        return getLog().expireTimestamp;
    }

    /**
     * Returns the unscaled value and, unlike getECPM, never updates mPrice.
     */
    @Override
    public int getRealEcpm() {
        if (TextUtils.isEmpty(this.rewardVideoAd.getECPMLevel())) {
            return mPrice;
        }
        return (int) Double.parseDouble(this.rewardVideoAd.getECPMLevel());
    }

    @Override
    public void loadAd() {
        // Clearing the flag before loading keeps a stale earlier load from passing isReadyToShow.
        this.loaded = false;
        this.rewardVideoAd.load();
    }

    @Override
    public void onAdClick() {
        super.onSjmAdClick();
    }

    @Override
    public void onAdClose(float progress) {
        super.onSjmAdClose();
    }

    @Override
    public void onAdFailed(String reason) {
        super.onSjmAdError(new SjmAdError(10000, reason));
    }

    @Override
    public void onAdLoaded() {
        this.loaded = true;
        onSjmAdLoaded(this.posId);
    }

    @Override
    public void onAdShow() {
        super.onSjmAdShow();
    }

    @Override
    public void onAdSkip(float progress) {
        // Skipping is reported the same way as closing.
        onSjmAdClose();
    }

    @Override
    public void onRewardVerify(boolean verified) {
        // The reward is reported whatever value verified holds.
        super.onSjmAdReward(this.posId);
    }

    @Override
    public void onVideoDownloadFailed() {
        super.onSjmAdError(new SjmAdError(10000, "视频缓存失败，请重新加载"));
    }

    @Override
    public void onVideoDownloadSuccess() {
        // A cached video also marks the ad as loaded, not only onAdLoaded.
        this.loaded = true;
        super.onSjmAdVideoCached();
    }

    @Override
    public void playCompletion() {
        super.onSjmAdVideoComplete();
    }

    /**
     * Reports a lost auction with the winning price and the winner's code from getAdnCode. The
     * reason is "100" when code is 0 and "203" otherwise. ad_time is the millisecond clock times
     * 1000.
     */
    @Override
    public void sendLossInfo(int code, int winPrice, String adnName) {
        if (this.rewardVideoAd != null) {
            String reason;
            LinkedHashMap<String, Object> ext = new LinkedHashMap<>();
            ext.put("ecpm", winPrice);
            ext.put("adn", getAdnCode(adnName));
            ext.put("ad_time", System.currentTimeMillis() * 1000);
            ext.put("bid_t", 3);
            if (code == 0) {
                reason = "100";
            } else {
                reason = "203";
            }
            ext.put("reason", reason);
            this.rewardVideoAd.biddingFail(reason, ext);
        }
    }

    @Override
    public void sendWindInfo() {
        if (this.rewardVideoAd != null) {
            LinkedHashMap<String, Object> ext = new LinkedHashMap<>();
            ext.put("ecpm", getRealEcpm() + "");
            ext.put("adn", 2);
            ext.put("ad_t", 1);
            ext.put("ad_time", System.currentTimeMillis() * 1000);
            ext.put("bid_t", 3);
            this.rewardVideoAd.biddingSuccess(getRealEcpm() + "", ext);
        }
    }

    @Override
    public void showAD() {
        if (isReadyToShow()) {
            this.rewardVideoAd.show();
        }
    }

    /**
     * Matching is exact and case-sensitive. For example, "ks" gives 3, "csjbd" gives 1, and any
     * name not listed, such as "xyz", gives 10.
     */
    private int getAdnCode(String adnName) {
        if (adnName.equals("TT") || adnName.equals("csjbd")) {
            return 1;
        }
        if (adnName.equals("ks")) {
            return 3;
        }
        if (adnName.equals("gdt")) {
            return 2;
        }
        if (adnName.equals("sig")) {
            return 4;
        }
        if (adnName.equals("BD")) {
            return 9;
        }
        return 10;
    }

    @Override
    public void showAD(Activity activity) {
        showAD();
    }

    @Override
    public void destroy() {
    }

    @Override
    public boolean hasShown() {
        return false;
    }
}
