package com.vellelia.android.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that zooms with a pinch, about the fingers' focus, between 1x and MAX_SCALE.
 * At 1x it shows the image with the scale type the layout gave it.
 */
public class TouchImageView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;

    private final ScaleGestureDetector scaleDetector;
    private final ScaleType baseScaleType;
    private float scale = 1f;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        baseScaleType = getScaleType();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float newScale = Math.max(1f, Math.min(scale * detector.getScaleFactor(), MAX_SCALE));
                if (newScale == 1f) {
                    setScaleType(baseScaleType);
                } else {
                    // Starts from the matrix the view draws with now (the layout's scale type at 1x).
                    Matrix matrix = new Matrix(getImageMatrix());
                    matrix.postScale(newScale / scale, newScale / scale, detector.getFocusX(), detector.getFocusY());
                    setScaleType(ScaleType.MATRIX);
                    setImageMatrix(matrix);
                }
                scale = newScale;
                return true;
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While two fingers are down, a parent pager must not take the gesture as a swipe.
        if (event.getPointerCount() > 1) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        scaleDetector.onTouchEvent(event);
        return true;
    }
}
