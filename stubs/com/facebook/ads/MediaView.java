// Stand-in for the Facebook Audience Network SDK (not served by any registry here): the view for a native ad's media or icon; it shows nothing and plays nothing.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    private MediaViewListener listener;

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(MediaViewListener listener) {
        this.listener = listener;
    }
}
