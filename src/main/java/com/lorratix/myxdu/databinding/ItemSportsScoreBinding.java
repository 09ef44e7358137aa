/*
 * Binds item_sports_score, a row of five text views for one item: name, data, unit, score and
 * grade. bind casts the root to ConstraintLayout, requires two Guidelines to be present, then
 * finds the five TextViews in order. It returns a binding over the root and those views, or throws
 * naming the first absent id.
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

public final class ItemSportsScoreBinding implements ViewBinding {
    public final TextView itemData;
    public final TextView itemGrade;
    public final TextView itemName;
    public final TextView itemScore;
    public final TextView itemUnit;
    public final ConstraintLayout rootView;

    public ItemSportsScoreBinding(ConstraintLayout rootView, TextView itemData, TextView itemGrade, TextView itemName, TextView itemScore, TextView itemUnit) {
        this.rootView = rootView;
        this.itemData = itemData;
        this.itemGrade = itemGrade;
        this.itemName = itemName;
        this.itemScore = itemScore;
        this.itemUnit = itemUnit;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static ItemSportsScoreBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.item_sports_score, null, false));
    }

    public static ItemSportsScoreBinding bind(View rootView) {
        // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException first.
        ConstraintLayout layout = (ConstraintLayout) rootView;
        // guideline1 and guideline2 are checked before any text view, so a layout missing either
        // fails on that guideline even if every text view exists.
        int i = R.id.guideline1;
        if (((Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline1)) != null) {
            i = R.id.guideline2;
            if (((Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline2)) != null) {
                // From here each found TextView is kept in a local for the constructor, and i
                // advances with each step. For example, if item_score is absent, i is
                // R.id.item_score at the throw.
                i = R.id.item_data;
                TextView itemData = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_data);
                if (itemData != null) {
                    i = R.id.item_grade;
                    TextView itemGrade = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_grade);
                    if (itemGrade != null) {
                        i = R.id.item_name;
                        TextView itemName = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_name);
                        if (itemName != null) {
                            i = R.id.item_score;
                            TextView itemScore = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_score);
                            if (itemScore != null) {
                                i = R.id.item_unit;
                                TextView itemUnit = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_unit);
                                if (itemUnit != null) {
                                    return new ItemSportsScoreBinding(layout, itemData, itemGrade, itemName, itemScore, itemUnit);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName renders i as package:id/name, so the message shows exactly which id in
        // the fixed order was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
