/*
 * Shows the photos passed in the intent's "extra" bundle, under "objects", as a four-column grid
 * through PhotoSpanAdapters, with a back button that closes the screen.
 */
package com.vellelia.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellelia.android.R;
import com.vellelia.android.adapter.PhotoSpanAdapters;

import java.util.ArrayList;

public class ListPhotoActivity extends Activity {
    RecyclerView recyclerView;
    PhotoSpanAdapters photoSpanAdapters;
    GridLayoutManager layoutManager;
    ImageView bck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listphoto);

        bck=findViewById(R.id.bck_lst_photo);
        recyclerView = findViewById(R.id.recyclerview_photo);
        getIntent().getIntExtra("position", 0);
        Bundle args = getIntent().getBundleExtra("extra");
        // The intent has to carry the "extra" bundle; the raw list is handed to the adapter
        // unchanged.
        ArrayList arrayList = (ArrayList) args.getSerializable("objects");

        recyclerView.getRecycledViewPool().clear();
        recyclerView.removeAllViews();
        recyclerView.setHasFixedSize(true);
        // Four spans per row, so for example 10 photos are laid out as rows of 4, 4 and 2.
        layoutManager = new GridLayoutManager(this,4);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        photoSpanAdapters = new PhotoSpanAdapters(arrayList ,this);
        recyclerView.setAdapter(photoSpanAdapters);

        photoSpanAdapters.notifyDataSetChanged();
        bck.setOnClickListener(v -> onBackPressed());
    }
}
