/*
 * Plays a video whose address arrives as the "video" string extra of the launching intent. When
 * Utility reports a connection, the video streams into a VideoView with on-screen playback
 * controls; otherwise the no-connection dialog is shown instead.
 */
package com.vellelia.android.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.MediaController;
import android.widget.VideoView;

import com.vellelia.android.R;
import com.vellelia.android.util.Utility;
import com.vellelia.android.util.DialogUtil;

public class VideoActivity extends Activity {

    private VideoView videoView;
    private MediaController mediaController;

    private ImageButton button;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);

        videoView = findViewById(R.id.videoView);
        button = findViewById(R.id.back_video);

        // The extra is read before the connection check, so it is fetched even when playback is
        // skipped.
        String videoUrl = getIntent().getExtras().getString("video");

        if (Utility.INSTANCE.isConnected(VideoActivity.this)) {
            mediaController = new MediaController(VideoActivity.this);

            Uri uri = Uri.parse(videoUrl);
            videoView.setVideoURI(uri);
            // The controller is attached before start() so the playback controls are available
            // once the video begins.
            videoView.setMediaController(mediaController);
            videoView.start();
        } else {
            DialogUtil.showNoInternetConnectionDialog(VideoActivity.this, null);
        }
        // The back button listener is wired on both branches, so the screen can be left even when
        // no video plays.
        backClick();
    }

    private void backClick(){
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }
}
