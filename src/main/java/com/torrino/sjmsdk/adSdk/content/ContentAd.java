/*
 * Content ad that can hold one Fragment and, when its content is hidden, hides that fragment
 * through a new transaction on the host activity's support fragment manager. Selection and hiding
 * both run the base class step first.
 */
package com.torrino.sjmsdk.adSdk.content;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.torrino.sjmsdk.ad.SjmContentAdListener;
import com.torrino.sjmsdk.adcore.ContentAdBase;

public class ContentAd extends ContentAdBase {

    public Fragment fragment;


    public ContentAd(Activity activity, SjmContentAdListener adListener, String adId) {
        super(activity, adListener, adId);
        fragment = null;
        setupFragments();
    }

    @Override
    public void selectItem(int index) {
        super.selectItem(index);
        onSelect(index);
    }

    /**
     * 隐藏当前 Fragment
     */
    @Override
    public void hideContent() {
        super.hideContent();
        // The activity must be a FragmentActivity, or this cast throws ClassCastException.
        FragmentTransaction ft = ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction();
        hideFragment(ft);
        // The transaction is committed even when fragment is null, in which case it holds no
        // operation.
        ft.commit();
    }

    private void setupFragments() {
    }

    private void hideFragment(FragmentTransaction tx) {
        if (fragment != null) {
            tx.hide(fragment);
        }
    }

    private void onSelect(int index) {

    }

}
