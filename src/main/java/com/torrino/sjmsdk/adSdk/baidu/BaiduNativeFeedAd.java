/*
 * Loads a Baidu SDK native feed ad and renders it in its own dialog. requestAd builds request
 * parameters and a BaiduNativeManager, and onNativeLoad keeps the first response in nativeResponse
 * and reports it as loaded. showAd inflates a layout, fills in the title and description, and
 * loads the logo and main image with xUtils. It opens an SjmCommonDialog only once the main image
 * has loaded. Registering adLayout with the response sends exposure and clicks to the base
 * adapter, and the close button dismisses the dialog and reports the close.
 */
package com.torrino.sjmsdk.adSdk.baidu;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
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

public class BaiduNativeFeedAd extends BaseFeedAdapter implements BaiduNativeManager.FeedAdListener {


    private static final String TAG = "BaiduNativeFeedAd";
    private BaiduNativeManager nativeManager;
    /**
     * Holds the view from the latest showAd, so the image callback can wrap it in the dialog.
     */
    public View adView;
    public XAdNativeResponse nativeResponse;//百度条目的数据
    /**
     * Created only after the main image loads; the close button cancels it and sets it back to
     * null.
     */
    public SjmCommonDialog dialog;
    public int feedWidth = 300;
    public int feedHeight = 300;

    private boolean requested;

    public BaiduNativeFeedAd(Activity activity, String posId, SjmInterstitialAdListener adListener) {
        super(activity, posId, adListener);
    }

    private void loadFeedAd() {
        requested = true;
        // Every request sends the same fixed extras and builds a new manager, so repeated requests
        // never share one.
        RequestParameters requestParameters = new RequestParameters.Builder()
                .downloadAppConfirmPolicy(1)
                .addExtra("sex", "1")
                .addExtra("fav_book", "这是小说的名称1/这是小说的名称2/这是小说的名称3")
                .addExtra("page_title", "测试书名")
                .addExtra("page_content_id", "10930484090")
                .addExtra("page_content_category", "一级分类/二级分类")
                .addExtra("page_content_label", "标签1/标签2/标签3")
                .build();
        nativeManager = new BaiduNativeManager(getActivity(), posId);
        nativeManager.loadFeedAd(requestParameters, this);
    }

    @Override
    public void requestAd() {
        loadFeedAd();
    }

    @Override
    public void showAd() {
        showAd(getActivity());
    }

    @Override
    public void showAd(Activity activity) {
        Log.d("test", "onShowAd");
        // With no loaded response, showing does nothing and no callback reaches the listener.
        if (nativeResponse == null)
            return;
        // A fresh view is inflated on each show, so views from earlier shows are not reused.
        adView = LayoutInflater.from(activity).inflate(R.layout.sjm_bd_feed_native_ad, null, false);
        TextView titleText = adView.findViewById(R.id.sjm_native_title);
        TextView descText = adView.findViewById(R.id.sjm_native_text);
        ImageView logoImage = adView.findViewById(R.id.sjm_native_baidulogo);
        ImageView mainImage = adView.findViewById(R.id.sjm_native_main_image);
        ImageButton closeButton = adView.findViewById(R.id.sjm_button_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.cancel();
                dialog = null;
                BaiduNativeFeedAd.this.notifyAdClosed();
            }
        });

        FrameLayout adLayout = adView.findViewById(R.id.sjm_bd_fl);

        titleText.setText(nativeResponse.getTitle());
        descText.setText(nativeResponse.getDesc());
        // Without a main image URL the ad can't be drawn. An error is reported and neither the
        // dialog nor the interaction registration happens.
        if (TextUtils.isEmpty(nativeResponse.getImageUrl())) {
            onSjmAdError(new SjmAdError(10500, "广告素材为空"));
            return;
        }
        Log.d("test", "nativeExpressAD.getImageUrl()=" + nativeResponse.getImageUrl());

        x.image().bind(logoImage, nativeResponse.getBaiduLogoUrl());
        // The image arrives through a callback, so the registration below runs without waiting for
        // it. If the image fails, an error with code 10501 goes out and no dialog appears.
        x.image().bind(mainImage, nativeResponse.getImageUrl(), new Callback.CommonCallback<Drawable>() {
            @Override
            public void onSuccess(Drawable drawable) {
                dialog = new SjmCommonDialog(activity, adView);
                dialog.show();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                onSjmAdError(new SjmAdError(10501, "素材加载失败"));
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
        // Setting any OnClickListener marks adLayout clickable, even though this body does
        // nothing.
        adLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        List<View> titleClickableViews = new ArrayList<View>(); // 可点击title的集合, 增加点击效果
        titleClickableViews.add(adLayout);
        // Registration lets Baidu track exposure and clicks on adLayout. These reach the SDK
        // listener through the callbacks below.
        nativeResponse.registerViewForInteraction(adLayout, titleClickableViews, null,
                new NativeResponse.AdInteractionListener() {

                    @Override
                    public void onAdClick() {
                        onSjmAdClicked();
                    }

                    @Override
                    public void onADExposed() {
                        BaiduNativeFeedAd.this.onSjmAdShow();
                    }

                    @Override
                    public void onADExposureFailed(int reason) {
                        // Baidu's reason code is dropped, so every exposure failure becomes code
                        // 10500.
                        onSjmAdError(new SjmAdError(10500, "渲染失败"));

                    }

                    @Override
                    public void onAdUnionClick() {
                        Log.i(getLogTag(), "onADUnionClick");
                    }

                    @Override
                    public void onADStatusChanged() {

                    }

                });

        // Each of these privacy callbacks either only logs under this class's tag or does nothing.
        nativeResponse.setAdPrivacyListener(new NativeResponse.AdPrivacyListener() {

            @Override
            public void onADPermissionShow() {
                Log.i(getLogTag(), "onADPermissionShow");
            }

            @Override
            public void onADPermissionClose() {
                Log.i(getLogTag(), "onADPermissionClose");
            }

            @Override
            public void onADPrivacyClick() {
                Log.i(getLogTag(), "onADPrivacyClick");
            }

            @Override
            public void onADFunctionClick() {
            }
        });

    }

    public static String getLogTag() {
        return TAG;
    }

    @Override
    public void onNativeFail(int code, String message) {
        onSjmAdError(new SjmAdError(code, message));

    }

    @Override
    public void onNativeLoad(List<NativeResponse> list) {
        Log.d("main", "SjmBdNativeExpress.listsize=" + list.size());
        if (list.size() > 0) {
            // Only the first response is kept and the rest are discarded. The cast needs the SDK
            // to return XAdNativeResponse instances.
            nativeResponse = (XAdNativeResponse) list.get(0);
            onSjmAdLoaded();
        } else {
            // An empty list is reported as an error with code 10500 instead of as a load.
            onSjmAdError(new SjmAdError(10500, "广告数据为空"));
        }

    }

    @Override
    public void onNoAd(int code, String message) {
        onSjmAdError(new SjmAdError(code, message));
    }

    @Override
    public void onVideoDownloadSuccess() {

    }

    @Override
    public void onVideoDownloadFailed() {
        // Unlike the interstitial adapters, which ignore this event, a failed video download here
        // is reported as an error with code 10000.
        onSjmAdError(new SjmAdError(10000, "视频下载失败"));
    }

    @Override
    public void onLpClosed() {

    }


}
