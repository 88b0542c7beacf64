/*
 * Renders a row of category tabs and, for the chosen tab, fetches its authors with Retrofit, then
 * swaps a fresh AuthorAdapters into the RecyclerView passed in. The first bind of position 0
 * triggers the initial fetch. Tapping a tab records it in select, redraws every tab so that only
 * the selected one gets TextStyle, and fetches that tab's slug. Each fetch resets the shared
 * Request.authorLists and stores its call in authorCall, and the callback drops answers from any
 * call that is no longer the latest. The progress bar is shown when a fetch starts and hidden when
 * the latest call succeeds, returns no body, or fails.
 */
package com.vellelia.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellelia.android.R;
import com.vellelia.android.api.Request;
import com.vellelia.android.api.RetroBaseApi;
import com.vellelia.android.api.RetroBaseService;
import com.vellelia.android.model.Author;
import com.vellelia.android.model.AuthorItemList;
import com.vellelia.android.model.AuthorList;
import com.vellelia.android.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AuthorHorizontalAdapters extends RecyclerView.Adapter {

    private final List<AuthorItemList> arrayList;
    private final LayoutInflater inflater;
    private final Activity activity;
    /**
     * One Retrofit service instance is obtained when the adapter is created and used for every
     * author fetch.
     */
    private final RetroBaseApi retroBaseApi = RetroBaseService.INSTANCE.getService();
    private AuthorAdapters authorAdapters;
    /** The request of the last chosen tab; answers to earlier ones are dropped. */
    private Call<Author> authorCall;
    /**
     * The author list and progress bar belong to the hosting screen; this adapter only replaces
     * the list's adapter and toggles the bar.
     */
    private final RecyclerView recyclerView;
    private final ProgressBar progressBar;

    /**
     * Position of the highlighted tab, starting at the first one.
     */
    int select = 0;
    /**
     * Set once the initial fetch has started, so binding position 0 again does not fetch again.
     */
    boolean isFirst = false;


    public AuthorHorizontalAdapters(ArrayList<AuthorItemList> arrayList, Activity activity, RecyclerView recyclerView, ProgressBar progressBar) {
        this.arrayList = arrayList;
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.items_leftmenu, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final AuthorItemList list = arrayList.get(position);
        final ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.title_left.setText(list.getTitle());
        // Every tab first gets the italic style, so after notifyDataSetChanged a tab that lost the
        // selection returns to italic.
        TextViewCompat.setTextAppearance(viewHolder.title_left,R.style.textItalic);


        // Load the first category's authors once, on the initial bind
        if (!isFirst){
            // The position is checked along with select, so the initial fetch starts only for the
            // first tab and only while it is still the selected one.
            if (holder.getAdapterPosition() == 0 &&select == 0) {
                listAuthor(list.getSlug());
                isFirst = true;
            }
        }

        // Example: after tapping the third tab, select is 2, so only the row bound at position 2
        // gets TextStyle.
        if (select==position) {
            TextViewCompat.setTextAppearance(viewHolder.title_left,R.style.TextStyle);
        }


        viewHolder.relative_sources.setOnClickListener(view -> {
            select = position;
            // All tabs are redrawn so the old highlight is cleared and the new one is applied
            // before the fetch starts.
            notifyDataSetChanged();
            listAuthor(list.getSlug());
            Log.e("TEST","TESER");
        });
    }

    private void listAuthor(String slug){
        progressBar.setVisibility(View.VISIBLE);
        Call<Author> newCall = retroBaseApi.getAuthor(slug);
        authorCall = newCall;
        // A fresh shared list is created before each call, and only the last call's answer fills
        // it, so one category's authors are not added to another's.
        Request.authorLists = new ArrayList<>();

        newCall.enqueue(new Callback<Author>() {
            @Override
            public void onResponse(@NonNull Call<Author> call, @NonNull Response<Author> response) {
                // Example: tapping tab A and then tab B leaves authorCall pointing at B's call; if
                // A's answer arrives later, it is ignored and B's authors stay on screen.
                if (call != authorCall) {
                    return;
                }
                if (response.body() != null) {
                    Author author = response.body();

                    // Each server entry is copied field by field into a new AuthorList and
                    // appended to the list created for this call.
                    for (int i = 0; i < author.data.size(); i++) {
                        AuthorList list = new AuthorList();
                        list.setColumnistName(author.data.get(i).columnistName);
                        list.setImageUrl(author.data.get(i).imageUrl);
                        list.setItemId(author.data.get(i).itemId);
                        list.setItemType(author.data.get(i).itemType);
                        list.setTitle(author.data.get(i).title);

                        Request.authorLists.add(list);
                    }
                    if (Request.authorLists != null) {

                        // The recycled pool and old child views are cleared before the adapter is
                        // replaced, so rows inflated for the previous category are not reused.
                        recyclerView.getRecycledViewPool().clear();
                        recyclerView.removeAllViews();
                        recyclerView.setAdapter(null);
                        authorAdapters = new AuthorAdapters(Request.authorLists, activity);
                        // A new vertical layout manager, fixed-size flag and item animator are set
                        // on each load together with the new adapter.
                        LinearLayoutManager manager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
                        recyclerView.setLayoutManager(manager);
                        recyclerView.setHasFixedSize(true);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        recyclerView.setAdapter(authorAdapters);
                        progressBar.setVisibility(View.GONE);

                    }
                } else {
                    // A response without a body, such as one with an error status, shows the
                    // generic error dialog.
                    DialogUtil.showErrorDialog(activity, activity.getString(R.string.unknown_error_occured));
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(@NonNull Call<Author> call, @NonNull Throwable t) {
                // Network or conversion failures show the same generic dialog and hide the
                // progress bar.
                DialogUtil.showErrorDialog(activity, activity.getString(R.string.unknown_error_occured));
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        TextView title_left;
        RelativeLayout relative_sources;

        public ViewHolder(View view) {
            super(view);
            title_left = view.findViewById(R.id.title_left);
            relative_sources = view.findViewById(R.id.relative_sources);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // As in AuthorAdapters, each position gets its own view type.
        return position;
    }

}
