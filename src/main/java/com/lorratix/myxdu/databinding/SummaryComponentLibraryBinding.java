/*
 * Binds a card layout showing how many books are held, with a tips line and a state layout. bind
 * looks up the title, state layout, count and tips views in order, builds the binding from the
 * last three, and throws naming the first ID it cannot find. inflate wraps bind, and getRoot
 * returns the card.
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

public final class SummaryComponentLibraryBinding implements ViewBinding {
    public final MaterialCardView rootCard;
    public final StateLayout stateLayout;
    public final TextView tvBooksHold;
    public final TextView tvBooksHoldTips;

    public SummaryComponentLibraryBinding(MaterialCardView materialCardView, StateLayout stateLayout2, TextView textView, TextView textView2) {
        this.rootCard = materialCardView;
        this.stateLayout = stateLayout2;
        this.tvBooksHold = textView;
        this.tvBooksHoldTips = textView2;
    }

    public static SummaryComponentLibraryBinding inflate(LayoutInflater inflater) {
        // A null parent and attachToRoot false leave the card detached for the caller to add.
        return bind(inflater.inflate(R.layout.summary_component_library, null, false));
    }

    /**
     * Each lookup is preceded by assigning its ID to i. If tv_books_hold_tips is missing, for
     * instance, the message is "Missing required view with ID: <package>:id/tv_books_hold_tips".
     * component_title must exist even though it is not kept.
     */
    public static SummaryComponentLibraryBinding bind(View rootView) {
        int i = R.id.component_title;
        if (((TextView) ViewBindings.findChildViewById(rootView, R.id.component_title)) != null) {
            i = R.id.state_layout;
            StateLayout stateLayout = (StateLayout) ViewBindings.findChildViewById(rootView, R.id.state_layout);
            if (stateLayout != null) {
                i = R.id.tv_books_hold;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_books_hold);
                if (textView2 != null) {
                    i = R.id.tv_books_hold_tips;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_books_hold_tips);
                    if (textView3 != null) {
                        return new SummaryComponentLibraryBinding((MaterialCardView) rootView, stateLayout, textView2, textView3);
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
