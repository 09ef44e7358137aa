/*
 * Binds the views of an exam card: title, exam count, name, place, seat, teacher and time, plus
 * two ConstraintLayout groups, one over the exam details and one over the tips. Callers get an
 * instance from inflate, which creates the tree, or from bind on an existing tree. bind checks
 * every required child and either returns a binding over the kept views or throws a
 * NullPointerException naming the missing ID. getRoot returns the card so it can be added to a
 * parent.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.lorratix.myxdu.R;
import com.lorratix.myxdu.widget.SizableDrawableTextView;

public final class SummaryComponentExamBinding implements ViewBinding {
    public final MaterialCardView rootCard;
    public final TextView componentTitle;
    public final TextView examCount;
    public final TextView examName;
    public final SizableDrawableTextView examPlace;
    public final SizableDrawableTextView examSeat;
    public final SizableDrawableTextView examTeacher;
    public final SizableDrawableTextView examTime;
    /**
     * groupExamInfo and groupExamTips are separate Groups, so each set of referenced views can be
     * shown or hidden independently by setting that group's visibility.
     */
    public final Group groupExamInfo;
    public final Group groupExamTips;

    /**
     * Takes the views by position: count, name, then place, seat, teacher, time. Swapping two
     * SizableDrawableTextView arguments therefore compiles but puts views in the wrong fields. No
     * argument is checked.
     */
    public SummaryComponentExamBinding(MaterialCardView materialCardView, TextView textView, TextView textView2, TextView textView3, SizableDrawableTextView sizableDrawableTextView, SizableDrawableTextView sizableDrawableTextView2, SizableDrawableTextView sizableDrawableTextView3, SizableDrawableTextView sizableDrawableTextView4, Group group, Group group2) {
        this.rootCard = materialCardView;
        this.componentTitle = textView;
        this.examCount = textView2;
        this.examName = textView3;
        this.examPlace = sizableDrawableTextView;
        this.examSeat = sizableDrawableTextView2;
        this.examTeacher = sizableDrawableTextView3;
        this.examTime = sizableDrawableTextView4;
        this.groupExamInfo = group;
        this.groupExamTips = group2;
    }

    public static SummaryComponentExamBinding inflate(LayoutInflater inflater) {
        // Passes a null parent with attachToRoot false, so the tree is returned detached.
        return bind(inflater.inflate(R.layout.summary_component_exam, null, false));
    }

    /**
     * Eleven lookups run in this order: component_title, exam_count, exam_name, exam_place,
     * exam_seat, exam_teacher, exam_time, exam_tips, group_exam_info, group_exam_tips, guideline.
     * i is set to each ID before its lookup, so when, say, exam_tips is missing, i is
     * R.id.exam_tips and the thrown message ends in id/exam_tips. exam_tips and guideline are
     * required, though neither is stored in a field.
     */
    public static SummaryComponentExamBinding bind(View rootView) {
        int i = R.id.component_title;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.component_title);
        if (textView != null) {
            i = R.id.exam_count;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.exam_count);
            if (textView2 != null) {
                i = R.id.exam_name;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.exam_name);
                if (textView3 != null) {
                    i = R.id.exam_place;
                    SizableDrawableTextView sizableDrawableTextView = (SizableDrawableTextView) ViewBindings.findChildViewById(rootView, R.id.exam_place);
                    if (sizableDrawableTextView != null) {
                        i = R.id.exam_seat;
                        SizableDrawableTextView sizableDrawableTextView2 = (SizableDrawableTextView) ViewBindings.findChildViewById(rootView, R.id.exam_seat);
                        if (sizableDrawableTextView2 != null) {
                            i = R.id.exam_teacher;
                            SizableDrawableTextView sizableDrawableTextView3 = (SizableDrawableTextView) ViewBindings.findChildViewById(rootView, R.id.exam_teacher);
                            if (sizableDrawableTextView3 != null) {
                                i = R.id.exam_time;
                                SizableDrawableTextView sizableDrawableTextView4 = (SizableDrawableTextView) ViewBindings.findChildViewById(rootView, R.id.exam_time);
                                if (sizableDrawableTextView4 != null) {
                                    i = R.id.exam_tips;
                                    if (((TextView) ViewBindings.findChildViewById(rootView, R.id.exam_tips)) != null) {
                                        i = R.id.group_exam_info;
                                        Group group = (Group) ViewBindings.findChildViewById(rootView, R.id.group_exam_info);
                                        if (group != null) {
                                            i = R.id.group_exam_tips;
                                            Group group2 = (Group) ViewBindings.findChildViewById(rootView, R.id.group_exam_tips);
                                            if (group2 != null) {
                                                i = R.id.guideline;
                                                if (((Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline)) != null) {
                                                    // The card cast comes last, after all children pass,
                                                    // so a root of another type fails with
                                                    // ClassCastException.
                                                    return new SummaryComponentExamBinding((MaterialCardView) rootView, textView, textView2, textView3, sizableDrawableTextView, sizableDrawableTextView2, sizableDrawableTextView3, sizableDrawableTextView4, group, group2);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns i into the
        // package:type/entry form used in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.rootCard;
    }
}
