package com.vellelia.android.util;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.vellelia.android.R;
import com.vellelia.android.listeners.DialogListener;

/**
 * Message dialogs with the app name as title and a single OK button.
 */
public class DialogUtil {

    public static void showNoInternetConnectionDialog(Activity activity, DialogListener listener) {
        showDialog(activity, activity.getString(R.string.no_internet_connection), listener);
    }

    public static void showErrorDialog(Activity activity, String message) {
        showDialog(activity, message, null);
    }

    public static void showWarningDialog(Activity activity, String message) {
        showDialog(activity, message, null);
    }

    private static void showDialog(Activity activity, String message, DialogListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.DialogTheme);
        builder.setTitle(activity.getString(R.string.app_name));
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss());
        // The listener, when given, hears every dismissal: the OK button as well as back.
        if (listener != null) {
            builder.setOnDismissListener(dialog -> listener.onDismiss());
        }
        builder.show();
    }
}
