package com.vellelia.android.activity.helper;

import android.webkit.WebChromeClient;

/**
 * The chrome client type of the detail pages' web views.
 */
public class VideoEnabledWebChromeClient extends WebChromeClient {
}
