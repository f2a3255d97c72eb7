/*
 * Gives every Robolectric adapter test a resumed Activity whose content view is an empty
 * FrameLayout, plus one Events listener that turns each callback into a string in a list. A test
 * builds an adapter with activity, container and events, calls its load or show methods, then runs
 * the main looper with idle, idleFor or idleUntil so that posted callbacks reach the listener
 * before it asserts on events.log. clickAndDismissLatestDialog and imageUrl support the tests of
 * dialog-based and image-based ads.
 */
package com.torrino.sjmsdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.torrino.sjmsdk.ad.SjmAdError;
import com.torrino.sjmsdk.ad.SjmBannerAdListener;
import com.torrino.sjmsdk.ad.SjmContentAdListener;
import com.torrino.sjmsdk.ad.SjmFullScreenVideoAdListener;
import com.torrino.sjmsdk.ad.SjmInterstitialAdListener;
import com.torrino.sjmsdk.ad.SjmNativeExpressAdListener;
import com.torrino.sjmsdk.ad.SjmRewardVideoAdListener;
import com.torrino.sjmsdk.ad.SjmSplashAdListener;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * What the adapter tests share: a started Activity with a container on screen, a listener that
 * records the events an app would see, and ways to let the main looper run.
 */
public abstract class AdTestBase {
    protected Activity activity;
    protected FrameLayout container;
    /**
     * JUnit 4 creates a new test instance for each test method, so each test starts with an empty
     * log.
     */
    protected final Events events = new Events();

    @Before
    public void startActivity() {
        // setup drives the Activity through create, start and resume, so adapters get an Activity
        // that is already on screen.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        // Setting the container as the content view attaches it to the window, so added ad views
        // get laid out and can be clicked.
        activity.setContentView(container);
    }

    protected static void idle() {
        // Runs every task due now on the paused main looper without moving the clock forward;
        // delayed posts stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(long millis) {
        // Moves the looper clock forward by millis and runs the tasks that fall due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Clicks the network's own dialog, then dismisses it. */
    protected static void clickAndDismissLatestDialog() {
        // Takes the most recently created dialog, so it must be called right after the ad shows
        // its own dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        // Dismissing after the click lets the close event follow the click, as in the log click,
        // close.
        dialog.dismiss();
        // Delivers the click and close callbacks posted to the main looper before the test reads
        // the log.
        idle();
    }

    /** Runs the main looper until done holds, as images load on xUtils' own threads. */
    protected static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 250 rounds of 20 ms sleep, so about 5 seconds pass before the final assert
        // fails.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(20);
        }
        // Checked once more after the loop, so a condition met on the last round still passes and
        // a timeout fails here.
        assertTrue(done.getAsBoolean());
    }

    /** A file:// url of a small PNG the test writes. */
    protected String imageUrl(String name) throws IOException {
        // A name that is used again overwrites the same file, so repeated calls with main or icon
        // return the same url.
        File file = new File(activity.getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 8x8 ARGB bitmap, enough to give a decodable image to whatever loads it.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return "file://" + file.getAbsolutePath();
    }

    /** The app's listener for every kind of ad: it records each event by name. */
    public static class Events implements SjmBannerAdListener, SjmInterstitialAdListener, SjmNativeExpressAdListener,
            SjmFullScreenVideoAdListener, SjmRewardVideoAdListener, SjmSplashAdListener, SjmContentAdListener {
        /**
         * Event names in the order received; errors keep only their code, for example error
         * 999002.
         */
        public final List<String> log = new ArrayList<>();

        @Override
        public void onSjmAdLoaded() {
            log.add("loaded");
        }

        @Override
        public void onSjmAdLoaded(String posId) {
            log.add("loaded " + posId);
        }

        @Override
        public void onSjmAdShow() {
            log.add("show");
        }

        @Override
        public void onSjmAdClicked() {
            log.add("click");
        }

        /**
         * The reward listener's onSjmAdClick and the others' onSjmAdClicked both log click, so one
         * expected list fits every kind of ad.
         */
        @Override
        public void onSjmAdClick() {
            log.add("click");
        }

        @Override
        public void onSjmAdClosed() {
            log.add("close");
        }

        /**
         * onSjmAdClose and the banner's onSjmAdClosed both log close for the same reason.
         */
        @Override
        public void onSjmAdClose() {
            log.add("close");
        }

        @Override
        public void onSjmAdReward(String posId) {
            log.add("reward " + posId);
        }

        @Override
        public void onSjmAdVideoCached() {
            log.add("cached");
        }

        @Override
        public void onSjmAdVideoComplete() {
            log.add("complete");
        }

        @Override
        public void onSjmAdTimeOver() {
            log.add("time over");
        }

        @Override
        public void onSjmAdError(SjmAdError error) {
            // The message is dropped, so tests compare only codes.
            log.add("error " + error.getErrorCode());
        }
    }
}
