/*
 * View binding for activity_card_history. bind checks card_view_date_selection, current_month,
 * rec_view_history, state_layout and tv_select_date in that order and throws at the first absent
 * view. It keeps the chip, the list, the state layout and the root.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.lorratix.myxdu.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityCardHistoryBinding implements ViewBinding {
    /**
     * Bound to the current_month view, a Chip; all fields are set once in the constructor and
     * never reassigned.
     */
    public final Chip currentMonth;
    public final RecyclerView recViewHistory;
    public final ConstraintLayout rootView;
    public final StateLayout stateLayout;

    public ActivityCardHistoryBinding(ConstraintLayout constraintLayout, Chip chip, RecyclerView recyclerView, StateLayout stateLayout) {
        this.rootView = constraintLayout;
        this.currentMonth = chip;
        this.recViewHistory = recyclerView;
        this.stateLayout = stateLayout;
    }

    public static ActivityCardHistoryBinding bind(View view) {
        int id = R.id.card_view_date_selection;
        // card_view_date_selection must be present for bind to succeed, though the binding exposes
        // no field for it.
        if (((MaterialCardView) ViewBindings.findChildViewById(view, R.id.card_view_date_selection)) != null) {
            id = R.id.current_month;
            Chip chip = (Chip) ViewBindings.findChildViewById(view, R.id.current_month);
            if (chip != null) {
                id = R.id.rec_view_history;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rec_view_history);
                if (recyclerView != null) {
                    id = R.id.state_layout;
                    StateLayout stateLayout = (StateLayout) ViewBindings.findChildViewById(view, R.id.state_layout);
                    if (stateLayout != null) {
                        id = R.id.tv_select_date;
                        // tv_select_date is the last check; when it is present, the root is cast
                        // and the binding returned.
                        if (((TextView) ViewBindings.findChildViewById(view, R.id.tv_select_date)) != null) {
                            return new ActivityCardHistoryBinding((ConstraintLayout) view, chip, recyclerView, stateLayout);
                        }
                    }
                }
            }
        }
        // id names the first failed lookup; for example, it is rec_view_history when both that
        // view and tv_select_date are missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ActivityCardHistoryBinding inflate(LayoutInflater layoutInflater) {
        // Inflated detached from any parent, so the caller attaches getRoot.
        return bind(layoutInflater.inflate(R.layout.activity_card_history, (ViewGroup) null, false));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
