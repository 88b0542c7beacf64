/*
 * Declares one no-argument callback, onDismiss(), for implementers to handle a dismissal.
 */
package com.vellelia.android.listeners;

public interface DialogListener {

    void onDismiss();
}
