package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.lorratix.myxdu.R;

import f2.f_2;

import i2.a_2;

/**
 * Keeps only the root; the card, dividers and texts must exist for bind to succeed but are not
 * stored.
 */
public final class ItemSportsSignBinding implements a_2 {
    public final ConstraintLayout rootView;

    public ItemSportsSignBinding(ConstraintLayout rootView,
                                 MaterialCardView cardViewSportsSign, View divider1,
                                 View divider2, TextView sportsSignNumber,
                                 TextView sportsSignPlace, TextView sportsSignTime,
                                 TextView sportsSignWeek) {
        this.rootView = rootView;
    }

    @Override
    public View a() {
        return rootView;
    }

    public static ItemSportsSignBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so the item root gets layout params only once a container
        // adds it.
        return bind(inflater.inflate(R.layout.item_sports_sign, null, false));
    }

    public static ItemSportsSignBinding bind(View rootView) {
        int id;
        missingId:
        {
            // Lookups run in this order, and the first one that returns null decides which ID the
            // error names.
            id = R.id.card_view_sports_sign;
            MaterialCardView cardViewSportsSign = (MaterialCardView) f_2.c(rootView, id);
            if (cardViewSportsSign == null) {
                break missingId;
            }

            id = R.id.divider1;
            // The dividers need no cast, so any view type with these IDs is accepted.
            View divider1 = f_2.c(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = R.id.divider2;
            View divider2 = f_2.c(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = R.id.sports_sign_number;
            TextView sportsSignNumber = (TextView) f_2.c(rootView, id);
            if (sportsSignNumber == null) {
                break missingId;
            }

            id = R.id.sports_sign_place;
            TextView sportsSignPlace = (TextView) f_2.c(rootView, id);
            if (sportsSignPlace == null) {
                break missingId;
            }

            id = R.id.sports_sign_time;
            TextView sportsSignTime = (TextView) f_2.c(rootView, id);
            if (sportsSignTime == null) {
                break missingId;
            }

            id = R.id.sports_sign_week;
            TextView sportsSignWeek = (TextView) f_2.c(rootView, id);
            if (sportsSignWeek == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout even though the card is a child, so the layout
            // root must stay a ConstraintLayout.
            return new ItemSportsSignBinding((ConstraintLayout) rootView, cardViewSportsSign,
                divider1, divider2, sportsSignNumber, sportsSignPlace, sportsSignTime,
                sportsSignWeek);
        }
        // Only a break reaches here, so id names the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
