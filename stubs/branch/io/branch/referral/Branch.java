/*
 * Stand-in for the Branch deep-link and attribution SDK, which is not served here: only the members
 * the app calls. The session's parameters come from the link (the data) of the intent that opened the
 * app: "+clicked_branch_link" false without one, true with the link's query parameters.
 */
package io.branch.referral;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public class Branch {

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    private static Branch instance;

    private Activity currentActivity;

    public static Branch getAutoInstance(Context context) {
        // Called once per process, by the Application.
        instance = new Branch();
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    instance.currentActivity = activity;
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    instance.currentActivity = activity;
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }
            });
        return instance;
    }

    public static Branch getInstance() {
        return instance;
    }

    public void initSession(BranchReferralInitListener listener) {
        JSONObject params = new JSONObject();
        try {
            Uri link = currentActivity == null ? null : currentActivity.getIntent().getData();
            params.put("+clicked_branch_link", link != null);
            if (link != null && link.isHierarchical()) {
                for (String name : link.getQueryParameterNames()) {
                    params.put(name, link.getQueryParameter(name));
                }
            }
        } catch (JSONException e) {
            listener.onInitFinished(params, new BranchError(e.getMessage()));
            return;
        }
        listener.onInitFinished(params, null);
    }
}
