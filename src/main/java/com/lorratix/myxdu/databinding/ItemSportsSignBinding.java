/*
 * Binds a layout whose root is a ConstraintLayout holding a card view, two dividers and four text
 * views. bind checks all seven children by ID in order and builds the binding only if each is
 * found. The constructor keeps only the root, so the children are verified but not exposed as
 * fields. The first missing ID ends binding with a NullPointerException carrying its resource
 * name.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.lorratix.myxdu.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class ItemSportsSignBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * Seven child views are passed in and dropped. Only rootView is stored, so changing any child
     * at runtime requires looking it up from getRoot.
     */
    public ItemSportsSignBinding(ConstraintLayout rootView,
                                 MaterialCardView cardViewSportsSign, View divider1,
                                 View divider2, TextView sportsSignNumber,
                                 TextView sportsSignPlace, TextView sportsSignTime,
                                 TextView sportsSignWeek) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ItemSportsSignBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the item root unattached, without parent
        // layout params. Whoever uses the view must attach it.
        return bind(inflater.inflate(R.layout.item_sports_sign, null, false));
    }

    public static ItemSportsSignBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.card_view_sports_sign;
            MaterialCardView cardViewSportsSign = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
            if (cardViewSportsSign == null) {
                break missingId;
            }

            // The dividers are taken as plain View with no cast, so any widget type with these IDs
            // passes. Only their absence fails binding.
            id = R.id.divider1;
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = R.id.divider2;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = R.id.sports_sign_number;
            TextView sportsSignNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sportsSignNumber == null) {
                break missingId;
            }

            id = R.id.sports_sign_place;
            TextView sportsSignPlace = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sportsSignPlace == null) {
                break missingId;
            }

            id = R.id.sports_sign_time;
            TextView sportsSignTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sportsSignTime == null) {
                break missingId;
            }

            id = R.id.sports_sign_week;
            TextView sportsSignWeek = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (sportsSignWeek == null) {
                break missingId;
            }

            // The root cast assumes a ConstraintLayout top element. Other types throw
            // ClassCastException after all seven lookups succeed.
            return new ItemSportsSignBinding((ConstraintLayout) rootView, cardViewSportsSign,
                divider1, divider2, sportsSignNumber, sportsSignPlace, sportsSignTime,
                sportsSignWeek);
        }
        // Here id is the first of the seven IDs, in check order, whose lookup returned null. For
        // example, a missing sports_sign_time is reported even if sports_sign_week is also gone.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
