/*
 * Binds the layout whose root is a SwipeRefreshLayout holding one RecyclerView with ID
 * rec_view_punch_valid. bind finds that list, reuses the root as the refresh layout, and passes
 * both to the constructor. If the list is absent, binding fails with a NullPointerException naming
 * the ID.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorratix.myxdu.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class FragmentSportsPunchValidBinding implements ViewBinding {
    public final SwipeRefreshLayout rootView;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * bind passes the same root for rootView and swipeRefreshLayout, so the two fields refer to
     * one view.
     */
    public FragmentSportsPunchValidBinding(SwipeRefreshLayout rootView,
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

    public static FragmentSportsPunchValidBinding inflate(LayoutInflater inflater) {
        // The root is inflated without a parent and returned detached. Attaching it is the
        // caller's job.
        return bind(inflater.inflate(R.layout.fragment_sports_punch_valid, null, false));
    }

    public static FragmentSportsPunchValidBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.rec_view_punch_valid;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast replaces an ID lookup because the refresh layout is the root. A
            // non-SwipeRefreshLayout root throws ClassCastException here.
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

            return new FragmentSportsPunchValidBinding(swipeRefreshLayout, recyclerView,
                swipeRefreshLayout);
        }
        // Only the list lookup can lead here, so the name is always that of rec_view_punch_valid.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
