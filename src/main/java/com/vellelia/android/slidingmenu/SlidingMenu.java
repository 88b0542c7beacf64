package com.vellelia.android.slidingmenu;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A menu lying behind the activity's content. attachToActivity moves the content into this view
 * (the "above" view) and puts this view in its place; toggle slides the content aside to show the
 * menu, and back. A second menu attached to the same activity wraps the first.
 */
public class SlidingMenu extends FrameLayout {

    public static final int LEFT = 0;
    public static final int RIGHT = 1;

    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;

    /**
     * Slides the activity's content view (android.R.id.content), leaving the action bar in place.
     */
    public static final int SLIDING_CONTENT = 1;

    private final FrameLayout above;
    private View menu;
    private int mode = LEFT;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private int behindOffset;
    private float fadeDegree;
    private int shadowWidth;
    private boolean showing;

    public SlidingMenu(Context context) {
        super(context);
        above = new FrameLayout(context);
        addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setTouchModeAbove(int touchModeAbove) {
        this.touchModeAbove = touchModeAbove;
    }

    /**
     * The width of content left in view while the menu shows.
     */
    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
    }

    public void setFadeDegree(float fadeDegree) {
        this.fadeDegree = fadeDegree;
    }

    public void setShadowWidth(int shadowWidth) {
        this.shadowWidth = shadowWidth;
    }

    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        while (content.getChildCount() > 0) {
            View child = content.getChildAt(0);
            content.removeViewAt(0);
            above.addView(child, child.getLayoutParams());
        }
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Inflates the menu beneath the content, on the mode's side, hidden until toggled.
     */
    public void setMenu(int layoutResId) {
        menu = LayoutInflater.from(getContext()).inflate(layoutResId, this, false);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        if (mode == LEFT) {
            params.rightMargin = behindOffset;
        } else {
            params.leftMargin = behindOffset;
        }
        menu.setVisibility(INVISIBLE);
        addView(menu, 0, params);
    }

    /**
     * Shows the menu by sliding the content aside by the width minus the behind offset, or slides
     * the content back and hides the menu.
     */
    public void toggle() {
        showing = !showing;
        menu.setVisibility(showing ? VISIBLE : INVISIBLE);
        float distance = getWidth() - behindOffset;
        above.setTranslationX(showing ? (mode == LEFT ? distance : -distance) : 0);
    }
}
