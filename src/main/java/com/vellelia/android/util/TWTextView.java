package com.vellelia.android.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text view used by the app's layouts.
 */
public class TWTextView extends AppCompatTextView {

    public TWTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
