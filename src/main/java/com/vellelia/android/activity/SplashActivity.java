/*
 * Decides where an app start goes. When the device is online it opens a Branch session and, from
 * the link's parameters, opens a news item, an author page or an external link; otherwise it hands
 * off to Request.versionControl. When offline it only shows the no-connection dialog. This
 * activity sets no layout of its own.
 */
package com.vellelia.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.vellelia.android.api.Request;
import com.vellelia.android.util.DialogUtil;
import com.vellelia.android.util.Utility;

import io.branch.referral.Branch;

public class SplashActivity extends Activity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (Utility.INSTANCE.isConnected(this)) {
            // The callback receives the link parameters as JSON; optString with a null fallback
            // turns each absent key into null.
            Branch.getInstance().initSession((referringParams, error) -> {
                if (error == null) {
                    // params are the deep linked params associated with the link that the user clicked before showing up
                    String newsId = referringParams.optString("newsId",null);
                    String authorId = referringParams.optString("authorId",null);
                    String external = referringParams.optString("external",null);
                    String click = referringParams.optString("+clicked_branch_link",null);
                    // A missing click flag, or one equal to "false", goes straight to
                    // versionControl. Otherwise newsId is checked first, then authorId, then
                    // external, so a link carrying both newsId and authorId opens the news item.
                    if (click!=null){
                        if (click.equals("false")){
                            Request.versionControl(SplashActivity.this);
                        }
                        else if (newsId!=null){
                            Intent i = new Intent(getApplicationContext(),NotificationDetailActivity.class);
                            i.putExtra("newsId",newsId);
                            // NEW_TASK together with CLEAR_TASK empties the current task, so the
                            // detail screen becomes its root and back leaves the app instead of
                            // returning here.
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i);
                        }
                        else if (authorId!=null){
                            // The author id is passed under "columnId", together with the fixed
                            // "author" extra.
                            Intent i = new Intent(getApplicationContext(),AuthorDetailActivity.class);
                            i.putExtra("columnId",authorId);
                            i.putExtra("author","author");
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i);
                        }
                        else if (external!=null){
                            // Started from the application context with only NEW_TASK, which that
                            // context requires; the current task is not cleared, unlike the news
                            // and author routes.
                            Intent intent = new Intent(getApplicationContext(), ExternalBrowser.class);
                            Bundle b = new Bundle();
                            b.putString("externalLink",external);
                            intent.putExtras(b);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            getApplication().startActivity(intent);
                        }
                        else {
                            Request.versionControl(SplashActivity.this);
                        }

                    } else {
                        Request.versionControl(SplashActivity.this);
                    }

                } else {
                    // Without the link's parameters the app starts as from the launcher.
                    Log.i("BRANCH SDK", error.getMessage());
                    Request.versionControl(SplashActivity.this);
                }
            });

        } else {
            DialogUtil.showNoInternetConnectionDialog(this, null);
        }

    }


}
