/*
 * Shows one image full screen with a caption, both taken from the "url" and "title" extras that
 * RelatedNewsActivity sets when its gallery thumbnail is tapped; the close button returns through
 * onBackPressed.
 */
package com.vellelia.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.vellelia.android.R;
import com.vellelia.android.util.Utility;
import com.vellelia.android.util.DialogUtil;
import com.vellelia.android.util.TouchImageView;
import com.squareup.picasso.Picasso;

public class RelatedPhotoActivity extends Activity {

    ImageButton image_close;
    String url,title;
    TouchImageView imgDisplay;
    TextView textview_pager,textview_spot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_fullscreen_image);

        image_close = findViewById(R.id.image_close);
        imgDisplay   =  findViewById(R.id.imgDisplay);
        textview_pager  =  findViewById(R.id.textview_pager);
        textview_spot  =  findViewById(R.id.textview_spot);

        image_close.setVisibility(View.VISIBLE);

        // The launching intent must carry extras.
        url= getIntent().getExtras().getString("url");
        title= getIntent().getExtras().getString("title");


        // When offline neither the image nor the caption is set, but the close button below still
        // works.
        if (Utility.INSTANCE.isConnected(this)) {
            Picasso.get().load(url).fit().into(imgDisplay);
            textview_spot.setText(title);
        }else{
            DialogUtil.showNoInternetConnectionDialog(this, null);
        }

        image_close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

}
