/*
 * Abstract data-binding class for the selected-statistics score item, holding its card and text
 * views as final fields. bind and inflate both create instances through ViewDataBinding's static
 * helpers for the item_selected_statistics_score layout and cast the result to this type.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class ItemSelectedStatisticsScoreBinding extends ViewDataBinding {

    public final MaterialCardView cardSelectedScore;

    public final TextView courseCategory;

    public final TextView courseCredit;

    public final TextView courseGpa;

    public final TextView courseName;

    public final TextView courseScore;

    public final TextView courseType;

    public final TextView selectiveCourseCategory;

    public final TextView source;

    public final TextView takingType;

    /**
     * The materialCardView argument is stored as cardSelectedScore; the text views keep their own
     * names and are not checked for null.
     */
    public ItemSelectedStatisticsScoreBinding(View view,
        MaterialCardView materialCardView,
        TextView courseCategory,
        TextView courseCredit,
        TextView courseGpa,
        TextView courseName,
        TextView courseScore,
        TextView courseType,
        TextView selectiveCourseCategory,
        TextView source,
        TextView takingType
    ) {
        super(null, view, 1);
        this.cardSelectedScore = materialCardView;
        this.courseCategory = courseCategory;
        this.courseCredit = courseCredit;
        this.courseGpa = courseGpa;
        this.courseName = courseName;
        this.courseScore = courseScore;
        this.courseType = courseType;
        this.selectiveCourseCategory = selectiveCourseCategory;
        this.source = source;
        this.takingType = takingType;
    }

    public static ItemSelectedStatisticsScoreBinding bind(View view) {
        // The helper's result is cast to this type, so a result of another binding class throws
        // ClassCastException.
        return (ItemSelectedStatisticsScoreBinding) bind(null, view,
                com.lorratix.myxdu.R.layout.item_selected_statistics_score);
    }

    public static ItemSelectedStatisticsScoreBinding inflate(LayoutInflater layoutInflater) {
        // A null parent with attachToRoot false returns a detached view; the trailing null is
        // passed as the binding component.
        return ViewDataBinding.<ItemSelectedStatisticsScoreBinding>inflateInternal(layoutInflater,
                com.lorratix.myxdu.R.layout.item_selected_statistics_score, null, false, null);
    }
}
