package com.vellelia.android.interfaces;

/**
 * Single-method interface. Implementers decide what goHomeFragmentvoid() does.
 */
public interface clickleftmenuitem {
    void goHomeFragmentvoid();
}
