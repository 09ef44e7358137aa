/*
 * Binds the layout whose root is a SwipeRefreshLayout wrapping one RecyclerView. bind looks up
 * only the list by ID and casts the root itself to serve as the refresh layout. A missing list
 * ends binding with a NullPointerException naming its ID.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorratix.myxdu.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentSportsPunchAllBinding implements ViewBinding {
    public final SwipeRefreshLayout rootView;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Both rootView and swipeRefreshLayout are given the same object by bind, so the two fields
     * are always one view.
     */
    public FragmentSportsPunchAllBinding(SwipeRefreshLayout rootView,
                                         RecyclerView recyclerView,
                                         SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentSportsPunchAllBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_sports_punch_all, null, false));
    }

    public static FragmentSportsPunchAllBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.rec_view_punch_all;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // No lookup happens for the refresh layout: it is the root. A root of any other type
            // fails here with ClassCastException.
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

            return new FragmentSportsPunchAllBinding(swipeRefreshLayout, recyclerView,
                swipeRefreshLayout);
        }
        // Reached only when rec_view_punch_all is absent, since it is the sole lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
