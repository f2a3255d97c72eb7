package com.torrino.sjmsdk.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * A plain dialog that shows the given ad view.
 */
public class SjmCommonDialog extends Dialog {
    public SjmCommonDialog(Activity activity, View contentView) {
        super(activity);
        // contentView must not already have a parent, or Android throws when it is attached.
        setContentView(contentView);
    }
}
