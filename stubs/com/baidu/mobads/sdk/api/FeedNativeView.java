// Stand-in for the Baidu ad SDK, not the real one: the view that renders a native response: it shows the
// response's title.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.TextView;

public class FeedNativeView extends TextView {
    public FeedNativeView(Context context) {
        super(context);
        setBackgroundColor(0xFFFFFFFF);
        setTextColor(0xFF212121);
    }

    public void setAdData(XAdNativeResponse response) {
        setText(response.getTitle());
    }
}
