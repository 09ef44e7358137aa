/*
 * Gives typed access to the card screen layout's views. inflate builds the layout with no parent
 * and hands its root to bind, which looks up twelve required children by ID in a fixed order. Only
 * when all twelve are found does bind pass them with the root to the constructor. The constructor
 * keeps the root, the three text views for balance, pending balance and ID, and the two nested
 * ConstraintLayouts as public fields; the image and label views are only checked for presence. If
 * any child is missing, binding stops with a NullPointerException naming that view's resource.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorratix.myxdu.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ActivityCardBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView cardBalance;

    public final TextView cardBalancePending;

    public final TextView cardId;

    public final ConstraintLayout layoutCardHistory;

    public final ConstraintLayout layoutCardLost;

    /**
     * Only six of the thirteen arguments are stored. The three image views and four label text
     * views are accepted so bind can hand over everything it checked, but nothing can reach them
     * after construction.
     */
    public ActivityCardBinding(ConstraintLayout rootView, TextView cardBalance,
                               TextView cardBalancePending, TextView cardId,
                               ImageView imageCard, ImageView imageHistory,
                               ImageView imageLost, ConstraintLayout layoutCardHistory,
                               ConstraintLayout layoutCardLost, TextView tvCardBalance,
                               TextView tvCardBalancePending, TextView tvHistory,
                               TextView tvLost) {
        this.rootView = rootView;
        this.cardBalance = cardBalance;
        this.cardBalancePending = cardBalancePending;
        this.cardId = cardId;
        this.layoutCardHistory = layoutCardHistory;
        this.layoutCardLost = layoutCardLost;
    }

    /**
     * Returns the same object that bind cast to ConstraintLayout, so the root and the two layout
     * fields all live in one view tree.
     */
    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityCardBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, inflate returns the layout's own root, still
        // unattached, so the caller must add it to a window or parent itself.
        return bind(inflater.inflate(R.layout.activity_card, null, false));
    }

    public static ActivityCardBinding bind(View rootView) {
        // id always holds the ID most recently looked up, so after a break it is the first one not
        // found. For example, if card_id and tv_lost are both absent, the message names card_id
        // because that check runs first.
        int id;
        // Labeled block: every break jumps past the return to the error code below. The block can
        // only be left normally through its return, so the throw runs only for a missing view.
        missingId:
        {
            id = R.id.card_balance;
            TextView cardBalance = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cardBalance == null) {
                break missingId;
            }

            id = R.id.card_balance_pending;
            TextView cardBalancePending = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cardBalancePending == null) {
                break missingId;
            }

            id = R.id.card_id;
            TextView cardId = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (cardId == null) {
                break missingId;
            }

            id = R.id.image_card;
            ImageView imageCard = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageCard == null) {
                break missingId;
            }

            id = R.id.image_history;
            ImageView imageHistory = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageHistory == null) {
                break missingId;
            }

            id = R.id.image_lost;
            ImageView imageLost = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageLost == null) {
                break missingId;
            }

            id = R.id.layout_card_history;
            ConstraintLayout layoutCardHistory = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutCardHistory == null) {
                break missingId;
            }

            id = R.id.layout_card_lost;
            ConstraintLayout layoutCardLost = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutCardLost == null) {
                break missingId;
            }

            id = R.id.tv_card_balance;
            TextView tvCardBalance = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCardBalance == null) {
                break missingId;
            }

            id = R.id.tv_card_balance_pending;
            TextView tvCardBalancePending = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvCardBalancePending == null) {
                break missingId;
            }

            id = R.id.tv_history;
            TextView tvHistory = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvHistory == null) {
                break missingId;
            }

            id = R.id.tv_lost;
            TextView tvLost = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLost == null) {
                break missingId;
            }

            // The cast assumes the layout's top element is a ConstraintLayout. Any other root type
            // fails here with ClassCastException rather than with the missing-view message.
            return new ActivityCardBinding((ConstraintLayout) rootView, cardBalance,
                cardBalancePending, cardId, imageCard, imageHistory, imageLost, layoutCardHistory,
                layoutCardLost, tvCardBalance, tvCardBalancePending, tvHistory, tvLost);
        }
        // getResourceName yields the package-qualified form, such as
        // com.lorratix.myxdu:id/card_id, so the message pinpoints the view. For an ID the
        // resources don't know, this call throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
