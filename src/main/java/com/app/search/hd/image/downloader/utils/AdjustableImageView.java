/*
 * Image view that, with adjustViewBounds on, sizes the free dimension from the drawable's aspect
 * ratio. That size is capped by the parent's limit unless a delaying ancestor lets it grow.
 * setAdjustViewBounds records the flag, and onMeasure reads it together with hasDelayingParent to
 * choose the measured size.
 */
package com.app.search.hd.image.downloader.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatImageView;

public class AdjustableImageView extends AppCompatImageView {
    /**
     * onMeasure reads this copy of the flag; because the field has no initializer, a value stored
     * while the superclass constructor runs is kept.
     */
    public boolean adjustBounds;

    public AdjustableImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    // True when an ancestor delays the pressed state, as scrolling containers do.
    public final boolean hasDelayingParent() {
        // Stops at the first parent that is not a ViewGroup, such as the view root.
        for (ViewParent parent = getParent(); parent != null && (parent instanceof ViewGroup); parent = parent.getParent()) {
            if (((ViewGroup) parent).shouldDelayChildPressedState()) {
                return true;
            }
        }
        return false;
    }

    // With adjustViewBounds on, sizes the free dimension from the drawable's aspect ratio.
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else if (this.adjustBounds) {
            int intrinsicWidth = drawable.getIntrinsicWidth();
            int intrinsicHeight = drawable.getIntrinsicHeight();
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            int heightMode = MeasureSpec.getMode(heightMeasureSpec);
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            // 1073741824 is MeasureSpec.EXACTLY. Example: height exactly 200 with a 400 by 100
            // drawable gives scaledWidth 400*200/100 = 800, and with a width limit of 600 and no
            // delaying parent the result is 600 by 200.
            if (heightMode == 1073741824 && widthMode != 1073741824) {
                int scaledWidth = (intrinsicWidth * heightSize) / intrinsicHeight;
                // Inside a delaying ancestor the scaled width is kept even when it exceeds the
                // given width.
                if (hasDelayingParent()) {
                    setMeasuredDimension(scaledWidth, heightSize);
                } else {
                    setMeasuredDimension(Math.min(scaledWidth, widthSize), Math.min(heightSize, heightSize));
                }
            } else if (widthMode == 1073741824 && heightMode != 1073741824) {
                // Mirror case: a fixed width of 300 with a 400 by 100 drawable gives scaledHeight
                // 100*300/400 = 75, capped by heightSize outside delaying ancestors.
                int scaledHeight = (intrinsicHeight * widthSize) / intrinsicWidth;
                if (hasDelayingParent()) {
                    setMeasuredDimension(widthSize, scaledHeight);
                } else {
                    setMeasuredDimension(Math.min(widthSize, widthSize), Math.min(scaledHeight, heightSize));
                }
            } else {
                // When both dimensions or neither are exact, no size can be derived, so normal
                // ImageView measuring applies.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void setAdjustViewBounds(boolean adjustViewBounds) {
        this.adjustBounds = adjustViewBounds;
        super.setAdjustViewBounds(adjustViewBounds);
    }
}
