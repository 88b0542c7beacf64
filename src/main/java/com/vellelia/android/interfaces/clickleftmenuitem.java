package com.vellelia.android.interfaces;

/**
 * Single-method interface. Implementers decide what goHomeFragment() does.
 */
public interface clickleftmenuitem {
    void goHomeFragment();
}
