package com.vellelia.android.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The edit text used by the app's layouts.
 */
public class TWEditText extends AppCompatEditText {

    public TWEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
