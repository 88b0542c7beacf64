package com.vellelia.android.util;

import android.app.Activity;
import android.content.Intent;

import com.vellelia.android.activity.MainActivity;
import com.vellelia.android.activity.SearchActivity;

/**
 * Screen changes shared by several callers.
 */
public class NavigationUtil {

    /**
     * End of the start chain: opens the news screen and closes the screen that ran the chain.
     */
    public static void navigateToNews(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    /**
     * Opens the search results for the keyword; the calling screen stays.
     */
    public static void search(Activity activity, String keyword) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("KEYWORD", keyword);
        activity.startActivity(intent);
    }
}
