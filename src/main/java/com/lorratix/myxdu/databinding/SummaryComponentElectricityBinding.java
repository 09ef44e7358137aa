/*
 * Binds a card layout showing an electricity balance with a tips line and a state layout around
 * them. bind confirms that the title, state layout, balance and tips views exist, in that order,
 * and builds the binding from them; if one is missing it throws with that ID's resource name.
 * inflate is the usual entry point, and getRoot returns the card.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.drake.statelayout.StateLayout;
import com.google.android.material.card.MaterialCardView;
import com.lorratix.myxdu.R;

public final class SummaryComponentElectricityBinding implements ViewBinding {
    public final MaterialCardView rootCard;
    public final StateLayout stateLayout;
    public final TextView tvElectricityBalance;
    public final TextView tvElectricityBalanceTips;

    public SummaryComponentElectricityBinding(MaterialCardView materialCardView, StateLayout stateLayout2, TextView textView, TextView textView2) {
        this.rootCard = materialCardView;
        this.stateLayout = stateLayout2;
        this.tvElectricityBalance = textView;
        this.tvElectricityBalanceTips = textView2;
    }

    public static SummaryComponentElectricityBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.summary_component_electricity, null, false));
    }

    /**
     * i tracks the ID currently being sought, so the thrown message names the first missing view;
     * with tv_electricity_balance absent it ends in id/tv_electricity_balance. The title is
     * required even though no field keeps it.
     */
    public static SummaryComponentElectricityBinding bind(View rootView) {
        int i = R.id.component_title;
        if (((TextView) ViewBindings.findChildViewById(rootView, R.id.component_title)) != null) {
            i = R.id.state_layout;
            StateLayout stateLayout = (StateLayout) ViewBindings.findChildViewById(rootView, R.id.state_layout);
            if (stateLayout != null) {
                i = R.id.tv_electricity_balance;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_electricity_balance);
                if (textView2 != null) {
                    i = R.id.tv_electricity_balance_tips;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_electricity_balance_tips);
                    if (textView3 != null) {
                        // The root is cast after the lookups, so a root that is not a
                        // MaterialCardView throws ClassCastException.
                        return new SummaryComponentElectricityBinding((MaterialCardView) rootView, stateLayout, textView2, textView3);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.rootCard;
    }
}
