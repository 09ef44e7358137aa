/*
 * Holds typed references to the views of the sports summary card, whose root is a
 * MaterialCardView. inflate creates the layout with no parent and hands it to bind; bind checks
 * the required children in a fixed order and fails with a NullPointerException naming the first
 * missing ID.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.drake.statelayout.StateLayout;
import com.google.android.material.card.MaterialCardView;
import com.lorratix.myxdu.R;

import androidx.viewbinding.ViewBinding;

public final class SummaryComponentSportsBinding implements ViewBinding {
    public final MaterialCardView root;
    /**
     * A StateLayout from the com.drake statelayout library, found by the state_layout ID.
     */
    public final StateLayout stateLayout;
    public final TextView punchTips;
    public final TextView validPunchCount;

    public SummaryComponentSportsBinding(MaterialCardView materialCardView, StateLayout stateLayout2, TextView textView, TextView textView2) {
        this.root = materialCardView;
        this.stateLayout = stateLayout2;
        this.punchTips = textView;
        this.validPunchCount = textView2;
    }

    public static SummaryComponentSportsBinding bind(View view) {
        // i follows each lookup so the exception reports the ID that was missing, such as
        // tv_punch_tips if that one returns null.
        int i = R.id.component_title;
        // The title must be present, but it is not stored in the binding.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.component_title);
        if (textView != null) {
            i = R.id.state_layout;
            StateLayout stateLayout2 = (StateLayout) ViewBindings.findChildViewById(view, R.id.state_layout);
            if (stateLayout2 != null) {
                i = R.id.tv_punch_tips;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_punch_tips);
                if (textView2 != null) {
                    i = R.id.tv_valid_punch_count;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_valid_punch_count);
                    if (textView3 != null) {
                        // Throws ClassCastException if the view passed in is not itself a
                        // MaterialCardView.
                        return new SummaryComponentSportsBinding((MaterialCardView) view, stateLayout2, textView2, textView3);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static SummaryComponentSportsBinding inflate(LayoutInflater layoutInflater) {
        // The card is attached to no parent; the caller adds getRoot() where it is needed.
        return bind(layoutInflater.inflate(R.layout.summary_component_sports, (ViewGroup) null, false));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
