/*
 * Checks that ContentAd hides its fragment through the fragment manager of the FragmentActivity it
 * was built with. The fragment is added to that activity by tag and then handed to the ad.
 */
package com.torrino.sjmsdk.adSdk.content;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.torrino.sjmsdk.AdTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContentAdTest {

    @Test
    public void hideContentHidesTheFragmentOnTheHostsFragmentManager() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment content = new Fragment();
        host.getSupportFragmentManager().beginTransaction().add(content, "content").commitNow();
        ContentAd ad = new ContentAd(host, new AdTestBase.Events(), "content-1");
        ad.fragment = content;
        ad.selectItem(0);
        ad.hideContent();
        // A hide committed with commit() only runs when the main looper does, so the looper is
        // drained before isHidden is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(content.isHidden());
    }
}
