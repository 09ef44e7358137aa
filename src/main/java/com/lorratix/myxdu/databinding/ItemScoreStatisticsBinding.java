/*
 * Binds item_score_statistics, a row holding a name and a score. bind finds both TextViews under
 * the ConstraintLayout root and returns a binding holding them, or throws naming the one that is
 * missing.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorratix.myxdu.R;

public final class ItemScoreStatisticsBinding implements ViewBinding {
    /**
     * itemName and itemScore are bound from tv_item_name and tv_score, whose ids differ from the
     * field names.
     */
    public final TextView itemName;
    public final TextView itemScore;
    public final ConstraintLayout rootView;

    public ItemScoreStatisticsBinding(ConstraintLayout rootView, TextView itemName, TextView itemScore) {
        this.rootView = rootView;
        this.itemName = itemName;
        this.itemScore = itemScore;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static ItemScoreStatisticsBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.item_score_statistics, null, false));
    }

    public static ItemScoreStatisticsBinding bind(View rootView) {
        // i starts at tv_item_name and moves to tv_score only after the first view is found, so
        // the exception always names the first absent id.
        int i = R.id.tv_item_name;
        TextView itemName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_item_name);
        if (itemName != null) {
            i = R.id.tv_score;
            TextView itemScore = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_score);
            if (itemScore != null) {
                return new ItemScoreStatisticsBinding((ConstraintLayout) rootView, itemName, itemScore);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
