/*
 * Shows the news list that SplashActivity collected in a vertical RecyclerView, with ambient mode
 * enabled. It fetches nothing itself and depends on the splash screen having filled the shared
 * static list first.
 */
package com.vellelia.android;

import android.os.Bundle;
import android.support.wearable.activity.WearableActivity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MainActivity extends WearableActivity {

    RecyclerView recyclerView;
    NewsAdapter newsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        recyclerView = findViewById(R.id.recylerviewWear);

        // Enables Always-on
        setAmbientEnabled();
        recyclerView.getRecycledViewPool().clear();
        recyclerView.removeAllViews();
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(MainActivity.this));
        // The adapter keeps this same list object, and if the list is still null, getItemCount
        // returns 0 and no rows appear.
        newsAdapter = new NewsAdapter(SplashActivity.haberlers, MainActivity.this);
        recyclerView.setAdapter(newsAdapter);
        newsAdapter.notifyDataSetChanged();
    }
}
