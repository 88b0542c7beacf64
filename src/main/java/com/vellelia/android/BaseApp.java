package com.vellelia.android;

import android.app.Application;

import io.branch.referral.Branch;

/**
 * The phone app's Application: Branch's session needs its auto instance before SplashActivity runs.
 */
public class BaseApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Branch.getAutoInstance(this);
    }
}
