/*
 * Stand-in for the watch support library's WearableActivity, which is not served: a plain Activity
 * with the one member the watch app calls. This host has no ambient (always-on) mode to enable.
 */
package android.support.wearable.activity;

import android.app.Activity;

public class WearableActivity extends Activity {

    /** Asks for always-on mode; there is none here, so nothing changes. */
    public final void setAmbientEnabled() {
    }
}
