/*
 * Binds item_sports_term_score, a row showing an item's name, proportion and score. bind casts the
 * root to ConstraintLayout, requires a Guideline, then finds three TextViews in order. It returns
 * a binding that holds them, or throws for the first id not found.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.lorratix.myxdu.R;

public final class ItemSportsTermScoreBinding implements ViewBinding {
    public final TextView itemName;
    /**
     * itemProportion is the view with id item_proportion. It is non-null in any binding that bind
     * returns, as are itemName and itemScore.
     */
    public final TextView itemProportion;
    public final TextView itemScore;
    public final ConstraintLayout rootView;

    public ItemSportsTermScoreBinding(ConstraintLayout rootView, TextView itemName, TextView itemProportion, TextView itemScore) {
        this.rootView = rootView;
        this.itemName = itemName;
        this.itemProportion = itemProportion;
        this.itemScore = itemScore;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static ItemSportsTermScoreBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.item_sports_term_score, null, false));
    }

    public static ItemSportsTermScoreBinding bind(View rootView) {
        ConstraintLayout layout = (ConstraintLayout) rootView;
        // The guideline is only checked, never stored. i names it first, so it is reported when
        // absent before any text view is looked up.
        int i = R.id.guideline;
        if (((Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline)) != null) {
            i = R.id.item_name;
            TextView itemName = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_name);
            if (itemName != null) {
                i = R.id.item_proportion;
                TextView itemProportion = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_proportion);
                if (itemProportion != null) {
                    i = R.id.item_score;
                    TextView itemScore = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_score);
                    if (itemScore != null) {
                        return new ItemSportsTermScoreBinding(layout, itemName, itemProportion, itemScore);
                    }
                }
            }
        }
        // i holds the last id tried. For example, with guideline and item_name present but
        // item_proportion absent, the message ends in id/item_proportion.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
