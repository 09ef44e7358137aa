/*
 * View binding for activity_account_binding. bind requires rec_view_account_info, state_layout and
 * tv_binding_tips under the root and keeps the first two along with the root. It throws
 * NullPointerException naming the first id it fails to find.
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
import com.lorratix.myxdu.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityAccountBindingBinding implements ViewBinding {
    public final RecyclerView recViewAccountInfo;
    public final ConstraintLayout rootView;
    public final StateLayout stateLayout;

    public ActivityAccountBindingBinding(ConstraintLayout constraintLayout, RecyclerView recyclerView, StateLayout stateLayout) {
        this.rootView = constraintLayout;
        this.recViewAccountInfo = recyclerView;
        this.stateLayout = stateLayout;
    }

    public static ActivityAccountBindingBinding bind(View view) {
        // id is set before each lookup so the thrown message names exactly the missing view; the
        // checks run in this order, so when several are missing the first one listed is reported.
        int id = R.id.rec_view_account_info;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rec_view_account_info);
        if (recyclerView != null) {
            id = R.id.state_layout;
            StateLayout stateLayout = (StateLayout) ViewBindings.findChildViewById(view, R.id.state_layout);
            if (stateLayout != null) {
                id = R.id.tv_binding_tips;
                // tv_binding_tips must exist, though no field keeps it.
                if (((TextView) ViewBindings.findChildViewById(view, R.id.tv_binding_tips)) != null) {
                    return new ActivityAccountBindingBinding((ConstraintLayout) view, recyclerView, stateLayout);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ActivityAccountBindingBinding inflate(LayoutInflater layoutInflater) {
        // Inflates without a parent, so the caller attaches getRoot to a window or container.
        return bind(layoutInflater.inflate(R.layout.activity_account_binding, (ViewGroup) null, false));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
