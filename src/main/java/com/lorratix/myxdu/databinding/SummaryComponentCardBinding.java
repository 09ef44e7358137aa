/*
 * Wraps an inflated card layout and exposes the three child views that callers update: a
 * payment-code container, a state layout and a balance text. inflate builds the view tree and
 * hands it to bind. bind looks up every required child by ID and either returns a binding over
 * them or throws naming the first ID it could not find. getRoot then returns the card so a caller
 * can place it in a parent.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drake.statelayout.StateLayout;
import com.google.android.material.card.MaterialCardView;
import com.lorratix.myxdu.R;

public final class SummaryComponentCardBinding implements ViewBinding {
    public final MaterialCardView rootCard;
    public final ConstraintLayout layoutPaymentCode;
    public final StateLayout stateLayout;
    public final TextView tvCardBalance;

    public SummaryComponentCardBinding(MaterialCardView materialCardView, ConstraintLayout constraintLayout, StateLayout stateLayout2, TextView textView) {
        this.rootCard = materialCardView;
        this.layoutPaymentCode = constraintLayout;
        this.stateLayout = stateLayout2;
        this.tvCardBalance = textView;
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the card comes back detached and the
     * caller must add getRoot() to a container.
     */
    public static SummaryComponentCardBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.summary_component_card, null, false));
    }

    /**
     * Before each lookup i is set to the ID being sought, so after any failed check it still holds
     * that ID and the message names it. For example, a missing state_layout yields "Missing
     * required view with ID: <package>:id/state_layout". component_title, iv_payment_code and
     * tv_payment_code are only checked for presence and not kept, yet any of them missing still
     * fails the bind.
     */
    public static SummaryComponentCardBinding bind(View rootView) {
        int i = R.id.component_title;
        if (((TextView) ViewBindings.findChildViewById(rootView, R.id.component_title)) != null) {
            i = R.id.iv_payment_code;
            if (((ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_payment_code)) != null) {
                i = R.id.layout_payment_code;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.layout_payment_code);
                if (constraintLayout != null) {
                    i = R.id.state_layout;
                    StateLayout stateLayout = (StateLayout) ViewBindings.findChildViewById(rootView, R.id.state_layout);
                    if (stateLayout != null) {
                        i = R.id.tv_card_balance;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_card_balance);
                        if (textView2 != null) {
                            i = R.id.tv_payment_code;
                            if (((TextView) ViewBindings.findChildViewById(rootView, R.id.tv_payment_code)) != null) {
                                return new SummaryComponentCardBinding((MaterialCardView) rootView, constraintLayout, stateLayout, textView2);
                            }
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
