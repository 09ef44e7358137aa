/*
 * Binds a consumption-history card, holding the MaterialCardView root and three TextViews for
 * amount, place and time. inflate produces a detached view for bind, which casts the root first
 * and then looks up the three children in order. The constructor runs only when all three lookups
 * succeed. Otherwise bind throws a NullPointerException that names the first missing ID.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.lorratix.myxdu.R;

import androidx.viewbinding.ViewBinding;

public final class ItemCardHistoryBinding implements ViewBinding {
    public final MaterialCardView rootView;

    public final TextView consumptionAmount;

    public final TextView consumptionPlace;

    public final TextView consumptionTime;

    public ItemCardHistoryBinding(MaterialCardView rootView, TextView consumptionAmount, TextView consumptionPlace,
            TextView consumptionTime) {
        this.rootView = rootView;
        this.consumptionAmount = consumptionAmount;
        this.consumptionPlace = consumptionPlace;
        this.consumptionTime = consumptionTime;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ItemCardHistoryBinding inflate(LayoutInflater inflater) {
        int layoutId = R.layout.item_card_history;
        // Inflated with no parent and not attached, so the caller places the root in its
        // container.
        View view = inflater.inflate(layoutId, null, false);
        return bind(view);
    }

    public static ItemCardHistoryBinding bind(View rootView) {
        // Unlike the child lookups, this cast runs before any check, so a root of the wrong type
        // throws ClassCastException even when children are missing.
        MaterialCardView root = (MaterialCardView) rootView;
        int id = R.id.consumption_amount;
        TextView consumptionAmount = (TextView) ViewBindings.findChildViewById(rootView, R.id.consumption_amount);
        if (consumptionAmount != null) {
            id = R.id.consumption_place;
            TextView consumptionPlace = (TextView) ViewBindings.findChildViewById(rootView, R.id.consumption_place);
            if (consumptionPlace != null) {
                id = R.id.consumption_time;
                TextView consumptionTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.consumption_time);
                if (consumptionTime != null) {
                    return new ItemCardHistoryBinding(root, consumptionAmount, consumptionPlace, consumptionTime);
                }
            }
        }
        // id is the last ID tried; e.g. if consumption_time is the only missing child, the message
        // names consumption_time.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
