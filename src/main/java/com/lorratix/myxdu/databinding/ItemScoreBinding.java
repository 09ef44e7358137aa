/*
 * Binds item_score, a card that shows one course's name, type, credit, score and GPA. bind first
 * casts the root to MaterialCardView, then checks eight children in order. Five TextViews are
 * stored; a FlexboxLayout, a Guideline and the layout_score ConstraintLayout are only required to
 * exist. It returns a binding when all eight are found, and otherwise throws naming the first
 * absent id.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.card.MaterialCardView;
import com.lorratix.myxdu.R;

public final class ItemScoreBinding implements ViewBinding {
    public final TextView courseCredit;
    public final TextView courseGpa;
    public final TextView courseName;
    public final TextView courseScore;
    public final TextView courseType;
    public final MaterialCardView rootView;

    public ItemScoreBinding(MaterialCardView rootView, TextView courseCredit, TextView courseGpa, TextView courseName, TextView courseScore, TextView courseType) {
        this.rootView = rootView;
        this.courseCredit = courseCredit;
        this.courseGpa = courseGpa;
        this.courseName = courseName;
        this.courseScore = courseScore;
        this.courseType = courseType;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static ItemScoreBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.item_score, null, false));
    }

    public static ItemScoreBinding bind(View rootView) {
        // The cast comes before every lookup, so a root of another class fails with
        // ClassCastException before any id is checked.
        MaterialCardView cardView = (MaterialCardView) rootView;
        // i follows the lookup order. If course_type is absent, the first four views are found and
        // i is R.id.course_type at the throw.
        int i = R.id.course_credit;
        TextView courseCredit = (TextView) ViewBindings.findChildViewById(rootView, R.id.course_credit);
        if (courseCredit != null) {
            i = R.id.course_gpa;
            TextView courseGpa = (TextView) ViewBindings.findChildViewById(rootView, R.id.course_gpa);
            if (courseGpa != null) {
                i = R.id.course_name;
                TextView courseName = (TextView) ViewBindings.findChildViewById(rootView, R.id.course_name);
                if (courseName != null) {
                    i = R.id.course_score;
                    TextView courseScore = (TextView) ViewBindings.findChildViewById(rootView, R.id.course_score);
                    if (courseScore != null) {
                        i = R.id.course_type;
                        TextView courseType = (TextView) ViewBindings.findChildViewById(rootView, R.id.course_type);
                        if (courseType != null) {
                            // flex_layout, guideline and layout_score are presence checks only;
                            // their views are not kept in fields.
                            i = R.id.flex_layout;
                            if (((FlexboxLayout) ViewBindings.findChildViewById(rootView, R.id.flex_layout)) != null) {
                                i = R.id.guideline;
                                if (((Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline)) != null) {
                                    i = R.id.layout_score;
                                    if (((ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.layout_score)) != null) {
                                        return new ItemScoreBinding(cardView, courseCredit, courseGpa, courseName, courseScore, courseType);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first null lookup. getResourceName formats i as package:id/name for the
        // message, which ends in id/layout_score when only that container is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
