/*
 * An image view whose height is fixed by its width. After the normal measure pass it replaces the
 * measured height with the width times IMAGE_RATIO, rounded up, so the parent's height spec has no
 * effect.
 */
package com.vellelia.android.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class WideImageView extends AppCompatImageView {

    // Height as a fraction of the measured width.
    private static final double IMAGE_RATIO = 0.5448;

    public WideImageView(Context context) {
        super(context);
    }

    public WideImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WideImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // For example, a width of 320 gives 320 × 0.5448 = 174.336, which rounds up to a height of
        // 175.
        setMeasuredDimension(width, (int) Math.ceil(width * IMAGE_RATIO));
    }
}
