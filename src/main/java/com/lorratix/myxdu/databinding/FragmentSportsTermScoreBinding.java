/*
 * Binds the per-term sports score layout: a StateLayout root holding a RecyclerView and two
 * TextViews for a total row. bind looks up the list, reuses the root as the stateLayout field,
 * then looks up both text views, throwing with the name of the first absent id.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.lorratix.myxdu.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentSportsTermScoreBinding implements ViewBinding {
    public final StateLayout rootView;

    public final RecyclerView recViewSportsTermScore;

    public final StateLayout stateLayout;

    public final TextView totalItemName;

    public final TextView totalItemScore;

    public FragmentSportsTermScoreBinding(StateLayout rootView,
            RecyclerView recViewSportsTermScore, StateLayout stateLayout, TextView totalItemName,
            TextView totalItemScore) {
        this.rootView = rootView;
        this.recViewSportsTermScore = recViewSportsTermScore;
        this.stateLayout = stateLayout;
        this.totalItemName = totalItemName;
        this.totalItemScore = totalItemScore;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static FragmentSportsTermScoreBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_sports_term_score, null, false));
    }

    @SuppressWarnings({"unused", "RedundantSuppression"})
    public static FragmentSportsTermScoreBinding bind(View view) {
        int id;
        // Every required child must be present; the first missing one is reported by name.
        missingId: {
            // The RecyclerView is checked before the root cast below, so a missing list is
            // reported even when the root is not a StateLayout.
            id = R.id.rec_view_sports_term_score;
            RecyclerView recViewSportsTermScore;
            recViewSportsTermScore = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recViewSportsTermScore == null) {
                break missingId;
            }

            // The root serves as stateLayout, so rootView and stateLayout end up as the same
            // object. A non-StateLayout root throws ClassCastException here, after the list lookup
            // but before the total views are checked.
            StateLayout stateLayout = (StateLayout) view;
            id = R.id.total_item_name;
            TextView totalItemName;
            totalItemName = (TextView) ViewBindings.findChildViewById(view, id);
            if (totalItemName == null) {
                break missingId;
            }

            id = R.id.total_item_score;
            TextView totalItemScore;
            totalItemScore = (TextView) ViewBindings.findChildViewById(view, id);
            if (totalItemScore == null) {
                break missingId;
            }

            // The second cast of the same root cannot fail once the earlier one has passed.
            return new FragmentSportsTermScoreBinding((StateLayout) view, recViewSportsTermScore,
                    stateLayout, totalItemName, totalItemScore);
        }
        // Example: with only total_item_score missing, the list and name lookups pass, id is
        // R.id.total_item_score, and the message ends with id/total_item_score.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
