package com.vellelia.android.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The image of a list row. Its height follows its width at the ratio of the news images, so the
 * row has a size before the image arrives (Picasso's fit() waits for one).
 */
public class ListImageView extends AppCompatImageView {

    // Height as a fraction of the measured width, the same as WideImageView's.
    private static final double IMAGE_RATIO = 0.5448;

    public ListImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        setMeasuredDimension(width, (int) Math.ceil(width * IMAGE_RATIO));
    }
}
