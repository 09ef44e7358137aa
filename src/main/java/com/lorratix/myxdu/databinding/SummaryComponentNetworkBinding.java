/*
 * Binds a card layout showing a network balance, with separate views for the amount, its unit and
 * a tips line, inside a state layout. bind checks the title and the four kept views in order and
 * constructs the binding only when all are found; otherwise it throws a NullPointerException
 * naming the first missing ID. inflate creates the tree and delegates to bind, and getRoot returns
 * the card.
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

public final class SummaryComponentNetworkBinding implements ViewBinding {
    public final MaterialCardView rootCard;
    public final StateLayout stateLayout;
    public final TextView tvNetworkBalance;
    public final TextView tvNetworkBalanceTips;
    public final TextView tvNetworkBalanceUnit;

    /**
     * Stores the views without validation; the three TextView arguments go to balance, tips and
     * unit, in that order.
     */
    public SummaryComponentNetworkBinding(MaterialCardView materialCardView, StateLayout stateLayout2, TextView textView, TextView textView2, TextView textView3) {
        this.rootCard = materialCardView;
        this.stateLayout = stateLayout2;
        this.tvNetworkBalance = textView;
        this.tvNetworkBalanceTips = textView2;
        this.tvNetworkBalanceUnit = textView3;
    }

    public static SummaryComponentNetworkBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.summary_component_network, null, false));
    }

    /**
     * i always holds the ID of the lookup in progress, so with tv_network_balance_unit absent the
     * throw reports id/tv_network_balance_unit. The title is required but not kept.
     */
    public static SummaryComponentNetworkBinding bind(View rootView) {
        int i = R.id.component_title;
        if (((TextView) ViewBindings.findChildViewById(rootView, R.id.component_title)) != null) {
            i = R.id.state_layout;
            StateLayout stateLayout = (StateLayout) ViewBindings.findChildViewById(rootView, R.id.state_layout);
            if (stateLayout != null) {
                i = R.id.tv_network_balance;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_network_balance);
                if (textView2 != null) {
                    i = R.id.tv_network_balance_tips;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_network_balance_tips);
                    if (textView3 != null) {
                        i = R.id.tv_network_balance_unit;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_network_balance_unit);
                        if (textView4 != null) {
                            // The root is cast only after all five children are found, so a root
                            // that is not a card raises ClassCastException.
                            return new SummaryComponentNetworkBinding((MaterialCardView) rootView, stateLayout, textView2, textView3, textView4);
                        }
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
