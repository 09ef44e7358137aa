/*
 * Binds item_score_details, a row naming a score component with its percentage and score. bind
 * checks a Guideline first and then three TextViews. It keeps only the text views, together with
 * the ConstraintLayout root, and throws naming the first id not found.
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

public final class ItemScoreDetailsBinding implements ViewBinding {
    /**
     * The field names differ from their ids. componentName, componentPercent and componentScore
     * come from tv_score_component_name, tv_score_component_percent and tv_score_component_score.
     */
    public final TextView componentName;
    public final TextView componentPercent;
    public final TextView componentScore;
    public final ConstraintLayout rootView;

    public ItemScoreDetailsBinding(ConstraintLayout rootView, TextView componentName, TextView componentPercent, TextView componentScore) {
        this.rootView = rootView;
        this.componentName = componentName;
        this.componentPercent = componentPercent;
        this.componentScore = componentScore;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static ItemScoreDetailsBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.item_score_details, null, false));
    }

    public static ItemScoreDetailsBinding bind(View rootView) {
        // The guideline is checked first, so a layout without it fails naming guideline even when
        // all the text views are present.
        int i = R.id.guideline;
        if (((Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline)) != null) {
            i = R.id.tv_score_component_name;
            TextView componentName = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_score_component_name);
            if (componentName != null) {
                i = R.id.tv_score_component_percent;
                TextView componentPercent = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_score_component_percent);
                if (componentPercent != null) {
                    i = R.id.tv_score_component_score;
                    TextView componentScore = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_score_component_score);
                    if (componentScore != null) {
                        // The root cast is done last, only after all four lookups succeed.
                        return new ItemScoreDetailsBinding((ConstraintLayout) rootView, componentName, componentPercent, componentScore);
                    }
                }
            }
        }
        // i holds the id of the lookup that returned null. For example, with the guideline and
        // name present but the percent view absent, i is tv_score_component_percent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
