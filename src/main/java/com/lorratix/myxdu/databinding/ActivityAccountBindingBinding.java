package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.n_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.lorratix.myxdu.R;

import f2.a_2;

/**
 * View binding for the account binding screen.
 */
public final class ActivityAccountBindingBinding implements a_2 {
    public final RecyclerView recViewAccountInfo;
    public final ConstraintLayout rootView;
    public final StateLayout stateLayout;

    public ActivityAccountBindingBinding(ConstraintLayout constraintLayout, RecyclerView recyclerView, StateLayout stateLayout) {
        this.rootView = constraintLayout;
        this.recViewAccountInfo = recyclerView;
        this.stateLayout = stateLayout;
    }

    /**
     * Requires the list, the state layout and the tips text; the tips view is checked but not
     * kept.
     */
    public static ActivityAccountBindingBinding bind(View view) {
        int id = R.id.rec_view_account_info;
        RecyclerView recyclerView = (RecyclerView) n_2.o(view, R.id.rec_view_account_info);
        if (recyclerView != null) {
            id = R.id.state_layout;
            StateLayout stateLayout = (StateLayout) n_2.o(view, R.id.state_layout);
            if (stateLayout != null) {
                id = R.id.tv_binding_tips;
                if (((TextView) n_2.o(view, R.id.tv_binding_tips)) != null) {
                    return new ActivityAccountBindingBinding((ConstraintLayout) view, recyclerView, stateLayout);
                }
            }
        }
        // Names the first missing view, taken from id at the moment its lookup failed.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ActivityAccountBindingBinding inflate(LayoutInflater layoutInflater) {
        return bind(layoutInflater.inflate(R.layout.activity_account_binding, (ViewGroup) null, false));
    }

    @Override // f2.a_2
    public final View getRoot() {
        return this.rootView;
    }
}
