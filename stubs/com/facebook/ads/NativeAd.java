// Stand-in for the Facebook Audience Network SDK (not served by any registry here): a native ad; clicks on its registered views are reported to its listener.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class NativeAd extends NativeAdBase {
    private final List<View> registeredViews = new ArrayList<>();

    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void registerViewForInteraction(View view, MediaView adMedia, MediaView adIcon, List<View> clickableViews) {
        unregisterView();
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onAdClicked(NativeAd.this);
            }
        };
        for (View clickable : clickableViews) {
            if (clickable == null) continue;
            clickable.setOnClickListener(click);
            registeredViews.add(clickable);
        }
        if (listener != null) listener.onLoggingImpression(this);
    }

    public void unregisterView() {
        for (View view : registeredViews) {
            view.setOnClickListener(null);
        }
        registeredViews.clear();
    }
}
