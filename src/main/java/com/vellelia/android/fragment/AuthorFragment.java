/*
 * Builds a horizontally scrolling list from the shared Request.authorItemLists when the fragment's
 * view is created, and also hands the adapter a second RecyclerView and the progress bar. When the
 * activity reports no connection, a no-connection dialog shows instead and no adapter is set. The
 * screen is logged to analytics only on the connected path.
 */
package com.vellelia.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellelia.android.R;
import com.vellelia.android.adapter.AuthorHorizontalAdapters;
import com.vellelia.android.api.Request;
import com.vellelia.android.util.DialogUtil;
import com.vellelia.android.util.Utility;

public class AuthorFragment extends Fragment {

    AuthorHorizontalAdapters authorHorizontalAdapters;
    RecyclerView recyclerviewAuthor;
    RecyclerView recycAuthorList;
    ProgressBar progressBar;

    public AuthorFragment() {
        /*Required empty public constructor*/
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_author, container, false);
        recyclerviewAuthor= view.findViewById(R.id.recyclerviewAuthor);
        recycAuthorList = view.findViewById(R.id.recycAuthorList);
        progressBar= view.findViewById(R.id.progressAuthor);


        // With no attached activity neither the list nor the dialog is set up, and the bare
        // inflated layout is returned.
        if (getActivity() != null) {
            if (Utility.INSTANCE.isConnected(getActivity())){
                barItems(view);
            } else {
                DialogUtil.showNoInternetConnectionDialog(getActivity(), null);
            }
        }
        return view;
    }

    private void barItems(View view) {
        // The pool and child views are emptied before a fresh adapter is attached, so no views
        // from an earlier binding are reused.
        recyclerviewAuthor.getRecycledViewPool().clear();
        recyclerviewAuthor.removeAllViews();
        authorHorizontalAdapters = new AuthorHorizontalAdapters(Request.authorItemLists,getActivity(),recycAuthorList,progressBar);
        recyclerviewAuthor.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        recyclerviewAuthor.setItemAnimator(new DefaultItemAnimator());
        recyclerviewAuthor.setAdapter(authorHorizontalAdapters);
        // Both analytics calls use the same screen tag "Yazarlar" and run right after the adapter
        // is set.
        Utility.INSTANCE.analyticsOnViewLog(view.getContext(),"Yazarlar");
        Request.gemiusEvent(getActivity(), "Page Title", "Yazarlar",false);

    }


}
