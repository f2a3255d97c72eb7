// Stand-in for the Baidu ad SDK, not the real one: the reward video: a full-screen video whose completed
// play is rewarded.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class RewardVideoAd extends FullScreenVideoAd {
    public interface RewardVideoAdListener extends FullScreenVideoAdListener {
        void onRewardVerify(boolean verified);
    }

    public RewardVideoAd(Context context, String posId, RewardVideoAdListener listener, boolean option) {
        super(context, posId, listener);
    }

    @Override
    void played() {
        super.played();
        ((RewardVideoAdListener) listener).onRewardVerify(true);
    }
}
