/*
 * Adapts one Baidu feed ad into an ad shown in a dialog: load() asks the Baidu native manager for
 * an ad sized to the screen and keeps the first response. show() or showAd() builds a view from a
 * layout, fills in the title, description, icon and main image, and opens a SjmCommonDialog
 * holding that view only once the main image has loaded through xUtils. An ad must be loaded
 * before it is shown; without a response, showAd returns and does nothing. The dialog field is
 * shared: the image-success callback creates it and the close button cancels and clears it. SDK
 * events for failure, exposure and clicks go through the static helpers to the base-class
 * callbacks.
 */
package com.torrino.sjmsdk.adSdk.baidu;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.torrino.sjmdaly.R;
import com.torrino.sjmsdk.ad.SjmAdError;
import com.torrino.sjmsdk.ad.SjmInterstitialAdListener;
import com.torrino.sjmsdk.adcore.BaseFeedAdapter;
import com.torrino.sjmsdk.utils.SjmCommonDialog;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.x;

public class BaiduFeedAdapter extends BaseFeedAdapter implements BaiduNativeManager.FeedAdListener {
    private static final String TAG = "BaiduFeedAdapter";
    private BaiduNativeManager nativeManager;
    public SjmCommonDialog dialog;
    private boolean requested;
    public int adWidth = 300;
    public int adHeight = 300;
    public XAdNativeResponse adResponse;
    public View adView;

    public BaiduFeedAdapter(Activity act, String codeId, SjmInterstitialAdListener adListener) {
        super(act, codeId, adListener);
    }

    public void requestAd() {
        requested = true;

        // The request size comes from the screen: 160 px narrower than the display and three
        // fifths of its height. For example, a 1080x2340 screen gives 920 x 1404.
        int width = getActivity().getResources().getDisplayMetrics().widthPixels - 160;
        int height = getActivity().getResources().getDisplayMetrics().heightPixels * 3 / 5;

        RequestParameters requestParameters = new RequestParameters.Builder().downloadAppConfirmPolicy(4).setWidth(width).setHeight(height).build();
        // Each request builds a new manager, which replaces the one from any earlier load.
        nativeManager = new BaiduNativeManager(getActivity(), posId);
        nativeManager.loadFeedAd(requestParameters, this);
    }

    @Override
    public void onNativeFail(int code, String message) {
        onSjmAdError(new SjmAdError(code, message));
    }

    @Override
    public void onNativeLoad(List<NativeResponse> list) {
        Log.d("main", "SjmBdNativeExpress.listSize=" + list.size());
        // Only the first response is kept. An empty list is reported as error 10500 instead of a
        // load.
        if (list.size() > 0) {
            adResponse = (XAdNativeResponse) list.get(0);
            onSjmAdLoaded();
        } else {
            onSjmAdError(new SjmAdError(10500, "广告数据为空"));
        }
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

    @Override
    public void load() {
        requestAd();
    }

    @Override
    public void onLpClosed() {

    }

    @Override
    public void show() {
        showAd(getActivity());
    }

    @Override
    public void showAd(final Activity act) {
        Log.d("test", "onShowAd");
        // Showing before a successful load reports no error and opens no dialog.
        if (null == adResponse) {
            return;
        }
        // The inflated view is kept in a field because the image callback puts it into the dialog
        // later.
        adView = LayoutInflater.from(act).inflate(R.layout.sjm_bd_feed_native_verity_ad, null, false);
        TextView adTitle = adView.findViewById(R.id.sjm_native_title);
        TextView adContent = adView.findViewById(R.id.sjm_native_text);
        ImageView iconImageView = adView.findViewById(R.id.sjm_native_icon_image);
        ImageView mainImageView = adView.findViewById(R.id.sjm_native_main_image);
        ImageButton closeButton = adView.findViewById(R.id.sjm_button_close);
        Button interactionButton = adView.findViewById(R.id.sjm_inter_btn);
        RelativeLayout adLayout = adView.findViewById(R.id.sjm_bd_fl);
        // Closing cancels the dialog made in onDrawableReady, drops the reference and then tells
        // the listener the ad closed.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                dialog = null;
                onSjmAdClose();
            }
        });
        adTitle.setText(adResponse.getTitle());
        adContent.setText(adResponse.getDesc());
        // An empty main-image URL ends the show with error 10500. This happens before any image
        // binding or click registration, so nothing is displayed.
        if (TextUtils.isEmpty(adResponse.getImageUrl())) {
            onSjmAdError(new SjmAdError(10500, "广告素材为空"));
            return;
        }
        Log.d("test", "nativeExpressAD.getImageUrl()=" + adResponse.getImageUrl() + ", nativeExpressAD.getAdLogoUrl()=" + adResponse.getIconUrl());
        // The icon is bound without a callback, so a failed icon does not stop the ad from
        // showing.
        x.image().bind(iconImageView, adResponse.getIconUrl());

        // The dialog opens only when the main image loads. A load error reports 10501 instead, and
        // no dialog appears.
        x.image().bind(mainImageView, adResponse.getImageUrl(), new Callback.CommonCallback() {
            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                notifyMaterialError(BaiduFeedAdapter.this, new SjmAdError(10501, "素材加载失败"));
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(Object result) {
                onDrawableReady((Drawable) result);
            }

            public void onDrawableReady(Drawable drawable) {
                // The dialog uses the adapter's own activity, not the act passed to showAd.
                dialog = new SjmCommonDialog(activityOf(BaiduFeedAdapter.this), adView);
                dialog.show();
            }

        });
        // Both the action button and the whole ad layout count as click targets. Registration runs
        // right after the image load starts and does not wait for it to finish.
        List<View> clickViews = new ArrayList<>();
        clickViews.add(interactionButton);
        clickViews.add(adLayout);
        // Exposure is reported as a show, a click as a click, and a failed exposure as render
        // error 10500. Status changes are ignored.
        adResponse.registerViewForInteraction(adLayout, clickViews, null, new NativeResponse.AdInteractionListener() {
            @Override
            public void onADExposed() {
                notifyShow(BaiduFeedAdapter.this);
            }

            @Override
            public void onAdClick() {
                notifyClicked(BaiduFeedAdapter.this);
            }

            @Override
            public void onADExposureFailed(int reason) {
                notifyRenderError(BaiduFeedAdapter.this, new SjmAdError(10500, "渲染失败"));
            }

            @Override
            public void onADStatusChanged() {

            }

            @Override
            public void onAdUnionClick() {
                Log.i(getTag(), "onADUnionClick");

            }
        });
        // Privacy and permission events are only logged.
        adResponse.setAdPrivacyListener(new NativeResponse.AdPrivacyListener() {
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

    /**
     * Each static helper forwards to the matching base-class callback on the given adapter, which
     * lets the anonymous callbacks above reach them.
     */
    public static void notifyMaterialError(BaiduFeedAdapter adapter, SjmAdError adError) {
        adapter.onSjmAdError(adError);
    }

    public static void notifyRenderError(BaiduFeedAdapter adapter, SjmAdError error) {
        adapter.onSjmAdError(error);
    }

    public static void notifyShow(BaiduFeedAdapter adapter) {
        adapter.onSjmAdShow();
    }

    public static void notifyClicked(BaiduFeedAdapter adapter) {
        adapter.onSjmAdClicked();
    }

    public static String getTag() {
        return TAG;
    }

    public static Activity activityOf(BaiduFeedAdapter adapter) {
        return adapter.getActivity();
    }
}
