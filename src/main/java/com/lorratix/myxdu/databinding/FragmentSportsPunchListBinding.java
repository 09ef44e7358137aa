/*
 * Binds the sports punch list layout: a ConstraintLayout root with a card, a PageRefreshLayout, a
 * RecyclerView and a total-count TextView. inflate produces a parentless tree and passes it to
 * bind. bind resolves the four ids in order and either builds the binding or throws with the name
 * of the first absent one.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.PageRefreshLayout;
import com.google.android.material.card.MaterialCardView;
import com.lorratix.myxdu.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentSportsPunchListBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final MaterialCardView cardPunch;

    public final PageRefreshLayout page;

    public final RecyclerView recViewPunch;

    public final TextView totalCount;

    public FragmentSportsPunchListBinding(ConstraintLayout rootView, MaterialCardView cardPunch,
            PageRefreshLayout page, RecyclerView recViewPunch, TextView totalCount) {
        this.rootView = rootView;
        this.cardPunch = cardPunch;
        this.page = page;
        this.recViewPunch = recViewPunch;
        this.totalCount = totalCount;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static FragmentSportsPunchListBinding inflate(LayoutInflater inflater) {
        // The tree is inflated detached, so the root element's layout_ attributes are not applied
        // and the caller must attach getRoot.
        return bind(inflater.inflate(R.layout.fragment_sports_punch_list, null, false));
    }

    @SuppressWarnings({"unused", "RedundantSuppression"})
    public static FragmentSportsPunchListBinding bind(View view) {
        // id tracks the lookup in progress, which is what the error path reports after a break.
        int id;
        // Every required child must be present; the first missing one is reported by name.
        missingId: {
            id = R.id.card_punch;
            MaterialCardView cardPunch;
            cardPunch = (MaterialCardView) ViewBindings.findChildViewById(view, id);
            if (cardPunch == null) {
                break missingId;
            }

            // page is resolved before rec_view_punch, so if both are missing the message names
            // page.
            id = R.id.page;
            PageRefreshLayout page;
            page = (PageRefreshLayout) ViewBindings.findChildViewById(view, id);
            if (page == null) {
                break missingId;
            }

            id = R.id.rec_view_punch;
            RecyclerView recViewPunch;
            recViewPunch = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recViewPunch == null) {
                break missingId;
            }

            id = R.id.total_count;
            TextView totalCount;
            totalCount = (TextView) ViewBindings.findChildViewById(view, id);
            if (totalCount == null) {
                break missingId;
            }

            // Casting the root happens only after all four children are found; a
            // non-ConstraintLayout root throws ClassCastException here.
            return new FragmentSportsPunchListBinding((ConstraintLayout) view, cardPunch, page,
                    recViewPunch, totalCount);
        }
        // Example: with total_count absent, the first three lookups pass, id ends as
        // R.id.total_count, and the message ends with id/total_count.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
