/*
 * Shows a vertical list of authors, binding each AuthorList item's image, columnist name and title
 * into an author_item_list row. Tapping a row opens AuthorDetailActivity with the item's id passed
 * as the "columnId" extra. AuthorHorizontalAdapters builds a new instance each time a category's
 * authors arrive.
 */
package com.vellelia.android.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.vellelia.android.R;
import com.vellelia.android.activity.AuthorDetailActivity;
import com.vellelia.android.model.AuthorList;
import com.vellelia.android.util.TWTextView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class AuthorAdapters extends RecyclerView.Adapter {

    /**
     * Held by reference, not copied, so the caller's list is what gets shown; a null list is
     * treated as empty by getItemCount.
     */
    private final List<AuthorList> arrayList;
    private final Context context;
    private final LayoutInflater inflater;


    /**
     * The activity serves both as the context for starting detail screens and as the source of the
     * layout inflater.
     */
    public AuthorAdapters(ArrayList<AuthorList> arrayList, Activity activity) {
        this.arrayList = arrayList;
        this.context = activity;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.author_item_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows rather than an exception when the RecyclerView asks for the
        // count.
        return arrayList == null ? 0 : arrayList.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final AuthorList authorList = arrayList.get(position);
        final ViewHolder viewHolder = (ViewHolder) holder;

        // The background is set on every bind, so any row that is bound again shows white
        // regardless of its earlier state.
        viewHolder.single_columnist_layout.setBackgroundColor(context.getResources().getColor(R.color.white));
        // fit() makes Picasso resize the loaded image to the ImageView's measured bounds instead
        // of loading it at full size.
        Picasso.get().load(authorList.getImageUrl()).fit().into(viewHolder.single_columnist_image);
        viewHolder.single_columnist_title.setText(authorList.getColumnistName());
        viewHolder.single_columnist_subtitle.setText(authorList.getTitle());

        viewHolder.single_columnist_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,AuthorDetailActivity.class);
                // The listener captures this row's item, so each tap opens the author that was
                // bound to the row at that moment.
                intent.putExtra("columnId",authorList.getItemId());
                context.startActivity(intent);
            }
        });
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView single_columnist_image;
        TWTextView single_columnist_title,single_columnist_subtitle;
        RelativeLayout single_columnist_layout;

        public ViewHolder(View view) {
            super(view);
            single_columnist_image = view.findViewById(R.id.single_columnist_image);
            single_columnist_title = view.findViewById(R.id.single_columnist_title);
            single_columnist_subtitle = view.findViewById(R.id.single_columnist_subtitle);
            single_columnist_layout = view.findViewById(R.id.single_columnist_layout);

        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row its own view type, so RecyclerView pairs a holder
        // only with rows of that same position.
        return position;
    }

}
