/*
 * Binds item_sports_punch, a card with four text fields: number, place, time and week. bind casts
 * the root to MaterialCardView, then looks up the four sports_sign_ TextViews in that order. It
 * returns a binding that keeps all four, or throws for the first missing id.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.lorratix.myxdu.R;

public final class ItemSportsPunchBinding implements ViewBinding {
    /**
     * Each field drops the sports_ prefix of its id; for example, signNumber is the view with id
     * sports_sign_number.
     */
    public final TextView signNumber;
    public final TextView signPlace;
    public final TextView signTime;
    public final TextView signWeek;
    public final MaterialCardView rootView;

    public ItemSportsPunchBinding(MaterialCardView rootView, TextView signNumber, TextView signPlace, TextView signTime, TextView signWeek) {
        this.rootView = rootView;
        this.signNumber = signNumber;
        this.signPlace = signPlace;
        this.signTime = signTime;
        this.signWeek = signWeek;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static ItemSportsPunchBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.item_sports_punch, null, false));
    }

    public static ItemSportsPunchBinding bind(View rootView) {
        // Casting before the lookups means a root of the wrong class throws ClassCastException
        // before any child is checked.
        MaterialCardView cardView = (MaterialCardView) rootView;
        // i tracks the current lookup. With number and place found but time absent, the exception
        // names sports_sign_time.
        int i = R.id.sports_sign_number;
        TextView signNumber = (TextView) ViewBindings.findChildViewById(rootView, R.id.sports_sign_number);
        if (signNumber != null) {
            i = R.id.sports_sign_place;
            TextView signPlace = (TextView) ViewBindings.findChildViewById(rootView, R.id.sports_sign_place);
            if (signPlace != null) {
                i = R.id.sports_sign_time;
                TextView signTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.sports_sign_time);
                if (signTime != null) {
                    i = R.id.sports_sign_week;
                    TextView signWeek = (TextView) ViewBindings.findChildViewById(rootView, R.id.sports_sign_week);
                    if (signWeek != null) {
                        return new ItemSportsPunchBinding(cardView, signNumber, signPlace, signTime, signWeek);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
