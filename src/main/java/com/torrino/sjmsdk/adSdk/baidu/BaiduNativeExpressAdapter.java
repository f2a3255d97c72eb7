/*
 * Loads one Baidu feed ad and renders it at once into the container given by the base class, so
 * there is no separate show step. load() builds a request with fixed extras and a new native
 * manager. onNativeLoad clears the container, reports the load, wraps the first response in the
 * SDK's FeedNativeView and registers the container for exposure and click tracking. SDK failures
 * become base-class errors, and a closed landing page is reported as an ad close.
 */
package com.torrino.sjmsdk.adSdk.baidu;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.FeedNativeView;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.torrino.sjmsdk.ad.SjmAdError;
import com.torrino.sjmsdk.ad.SjmNativeExpressAdListener;
import com.torrino.sjmsdk.ad.SjmSize;
import com.torrino.sjmsdk.adcore.BaseNativeExpressAdapter;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeExpressAdapter extends BaseNativeExpressAdapter implements BaiduNativeManager.FeedAdListener {
    private static final String TAG = "BaiduNativeExpressAdapter";
    private BaiduNativeManager nativeManager;
    private boolean requested;
    public int adWidth = 300;
    public int adHeight = 300;
    public NativeResponse nativeResponse;

    public BaiduNativeExpressAdapter(Activity act, String codeId, SjmNativeExpressAdListener adListener, ViewGroup viewGroup) {
        super(act, codeId, adListener, viewGroup);
    }

    private void requestAd() {
        requested = true;

        RequestParameters.Builder builder = new RequestParameters.Builder();
        // The extras are constant literals, so every request sends the same values whatever page
        // the app is on.
        builder.downloadAppConfirmPolicy(1);
        builder.addExtra("sex", "1");
        builder.addExtra("fav_book", "这是小说的名称1/这是小说的名称2/这是小说的名称3");
        builder.addExtra("page_title", "测试书名");
        builder.addExtra("page_content_id", "10930484090");
        builder.addExtra("page_content_category", "一级分类/二级分类");
        builder.addExtra("page_content_label", "标签1/标签2/标签3");
        RequestParameters requestParameters = builder.build();
        // A new manager is made for each load and replaces the previous one.
        nativeManager = new BaiduNativeManager(getActivity(), posId);
        nativeManager.loadFeedAd(requestParameters, this);
    }

    @Override
    public void onLpClosed() {
        // When the landing page closes, the ad is reported as closed. The feed adapter ignores the
        // same event.
        super.onSjmAdClose();
    }

    @Override
    public void onNativeFail(int code, String message) {
        onSjmAdError(new SjmAdError(code, message));
    }

    @Override
    public void onNativeLoad(List<NativeResponse> list) {
        Log.d("main", "SjmBdNativeExpress.listsize=" + list.size());
        // The container is made visible and emptied first, so a repeat load replaces the old ad
        // view instead of stacking another one beside it.
        if (adContainer.getVisibility() != View.VISIBLE) {
            adContainer.setVisibility(View.VISIBLE);
        }
        if (adContainer.getChildCount() > 0) {
            adContainer.removeAllViews();
        }
        // Only the first response is used. The listener hears about the load before the view is
        // built and attached.
        nativeResponse = list.get(0);
        onSjmAdLoaded();
        FeedNativeView feedNativeView = new FeedNativeView(getActivity());
        if (feedNativeView.getParent() != null) {
            ((ViewGroup) feedNativeView.getParent()).removeView(feedNativeView);
        }
        // setAdData takes the SDK's XAdNativeResponse type, hence the cast.
        feedNativeView.setAdData((XAdNativeResponse) nativeResponse);
        adContainer.addView(feedNativeView);

        // The whole container is the only click target.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(adContainer);
        // Only exposure and click are passed on, as show and clicked. Exposure failure and status
        // changes are ignored.
        nativeResponse.registerViewForInteraction(adContainer, clickViews, null, new NativeResponse.AdInteractionListener() {
            @Override
            public void onADExposed() {
                notifyShow(BaiduNativeExpressAdapter.this);
            }

            @Override
            public void onADExposureFailed(int reason) {
            }

            @Override
            public void onADStatusChanged() {
            }

            @Override
            public void onAdClick() {
                notifyClicked(BaiduNativeExpressAdapter.this);
            }

            @Override
            public void onAdUnionClick() {
                Log.i(getTag(), "onADUnionClick");
            }
        });
        nativeResponse.setAdPrivacyListener(new NativeResponse.AdPrivacyListener() {
            @Override
            public void onADFunctionClick() {
            }

            @Override
            public void onADPermissionClose() {
                Log.i(getTag(), "onADPermissionClose");

            }

            @Override
            public void onADPermissionShow() {
                Log.i(getTag(), "onADPermissionShow");

            }

            @Override
            public void onADPrivacyClick() {
                Log.i(getTag(), "onADPrivacyClick");

            }
        });
    }

    @Override
    public void onNoAd(int code, String message) {
        onSjmAdError(new SjmAdError(code, message));
    }

    @Override
    public void onVideoDownloadFailed() {
        onSjmAdError(new SjmAdError(10000, "视频下载失败"));
    }

    @Override
    public void onVideoDownloadSuccess() {

    }

    public static void notifyShow(BaiduNativeExpressAdapter adapter) {
        adapter.onSjmAdShow();
    }

    public static void notifyClicked(BaiduNativeExpressAdapter adapter) {
        adapter.onSjmAdClicked();
    }

    public static String getTag() {
        return TAG;
    }

    @Override
    public void setAdSize(SjmSize sjmSize) {
        // This only delegates. The size is not used when building the request.
        super.setAdSize(sjmSize);
    }

    @Override
    public void load() {
        requestAd();
    }
}
