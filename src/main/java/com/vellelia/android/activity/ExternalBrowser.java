/*
 * Shows an external link inside the app, either as a page in a JavaScript-enabled WebView with
 * back, forward and return buttons or as a video streamed into a VideoView, chosen by the
 * "externalType" intent extra. onCreate reads the extras, picks the layout and then calls
 * setWebView or setVideoPlayer, which look up views in that layout, so each setup method has to
 * run after its matching setContentView. Leaving the screen goes through onBackPressed, which
 * finishes when MainActivity.active is set and otherwise restarts the app's launch activity in a
 * fresh task.
 */
package com.vellelia.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.vellelia.android.R;

public class ExternalBrowser extends Activity {

    /**
     * Static, so it is shared by every instance; onBackPressed resets it to false only on the path
     * where MainActivity.active is true.
     */
    public static boolean isComePush=false;
    private String mExternalType = "webview";
    private String mExternalLink;
    private WebView mWebview;
    private VideoView mVv_video;
    private ProgressBar mPb_externalLoading;
    private ImageView mImg_nextPage;
    private ImageView mImg_previousPage;
    private TextView mTv_goToApp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        /**
         * From here information are coming as a intent (extras), external type also get here
         */
        Bundle extras = getIntent().getExtras();
        // With no extras the method returns before any layout is set.
        if(extras==null) {
            return;
        } else {
            /**
             * Read the external type and link from the intent extras and show the matching content
             */
            try {
                mExternalType = extras.getString("externalType");
                mExternalLink = extras.getString("externalLink");

                // A missing or empty type falls back to the web page layout; among named types
                // only "video" and "webview" set a layout and any other value sets none.
                if (mExternalType == null || TextUtils.isEmpty(mExternalType)){
                    setContentView(R.layout.external_browser);
                    setWebView();
                }else {
                    if (mExternalType.equals("video")){
                        setContentView(R.layout.external_video);
                        setVideoPlayer();
                    }else if (mExternalType.equals("webview")){
                        setContentView(R.layout.external_browser);
                        setWebView();
                    }
                }
            }catch (Exception e){
                /**
                 * If something is wrong with intent we can't define externalType and link, so webview load default url
                 */
                mExternalLink = "https://www.news-portal.example/";
                e.printStackTrace();
                setContentView(R.layout.external_browser);
                setWebView();
            }
        }
    }

    /**
     * This is for setting webview content.
     */
    private void setWebView() {
        final Activity activity = this;
        mWebview = findViewById(R.id.web_externalBrowser);
        mImg_previousPage = findViewById(R.id.img_previousPage);
        mImg_nextPage = findViewById(R.id.img_nextPage);
        mTv_goToApp = findViewById(R.id.tv_backToApp);

        mWebview.getSettings().setJavaScriptEnabled(true);
        // Loading errors are reported as a short toast with the WebView's description, and the
        // page itself is left as it is.
        mWebview.setWebViewClient(new WebViewClient() {
            @SuppressWarnings("deprecation")
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                Toast.makeText(activity, description, Toast.LENGTH_SHORT).show();
            }

            // This newer overload is called for every failing resource request, including images
            // and scripts, so a single page can raise several toasts through the forwarding below.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                /**Redirect to deprecated method, so you can use it in all SDK versions*/
                onReceivedError(view, rerr.getErrorCode(), rerr.getDescription().toString(), req.getUrl().toString());
            }
        });
        // Loads the link read in onCreate, or the default address assigned in the catch branch
        // when reading the extras failed.
        mWebview.loadUrl(mExternalLink);
        // Forward and back move through this WebView's own history rather than between activities.
        mImg_nextPage.setOnClickListener(view -> {
            mWebview.goForward();
        });
        mImg_previousPage.setOnClickListener(view -> {
            mWebview.goBack();
        });
        // Returning to the app goes through onBackPressed so the same relaunch logic applies.
        mTv_goToApp.setOnClickListener(v -> {
            onBackPressed();
        });
    }

    /**
     * This is for setting video player content.
     */
    private void setVideoPlayer() {
        ImageView mMenu = findViewById(R.id.menu_externalBack);
        mVv_video = findViewById(R.id.videoView);
        mPb_externalLoading = findViewById(R.id.vv_externalLoading);

        // This button calls finish() directly, so it skips the relaunch logic in onBackPressed.
        mMenu.setOnClickListener(v -> {
            finish();
        });

        // The controller is anchored to the video view so its playback controls appear over the
        // video.
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(mVv_video);
        mVv_video.setMediaController(mediaController);
        mVv_video.setVideoPath(mExternalLink);
        mVv_video.requestFocus();
        // The loading spinner stays visible until the media is prepared; only then is it hidden
        // and playback started.
        mVv_video.setOnPreparedListener(m -> {
            mPb_externalLoading.setVisibility(View.GONE);
            mVv_video.start();
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() already finishes the activity; the branch below decides whether
        // the app's main screen must be started again.
        super.onBackPressed();
        if(MainActivity.active){
            isComePush=false;
            finish();
        }else {
            // When MainActivity is not active, the package's launch intent is started in a new,
            // cleared task so the app reopens at its entry screen instead of just closing.
            Intent i = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();
        }


    }

}
