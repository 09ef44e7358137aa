/*
 * Holds the views of an inflated course card: title, course name, place, teacher and time rows, a
 * badge, a secondary greeting line and a group over the course details. inflate produces the tree
 * and passes it to bind. bind checks every required child in a fixed order and returns a binding
 * only when all are present; otherwise it throws a NullPointerException naming the first missing
 * ID. getRoot hands back the card view that bind received.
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

public final class SummaryComponentCourseBinding implements ViewBinding {
    public final MaterialCardView rootCard;
    public final TextView componentTitle;
    public final TextView courseName;
    public final SizableDrawableTextView coursePlace;
    public final SizableDrawableTextView courseTeacher;
    public final SizableDrawableTextView courseTime;
    /**
     * A ConstraintLayout Group, so changing its visibility changes the visibility of each view it
     * references in one call.
     */
    public final Group groupCourseInfo;
    public final TextView tvBadge;
    public final TextView tvGreetingSecondary;

    /**
     * Stores the views exactly as passed with no null checks; only bind verifies that each one was
     * found.
     */
    public SummaryComponentCourseBinding(MaterialCardView materialCardView, TextView textView, TextView textView2, SizableDrawableTextView sizableDrawableTextView, SizableDrawableTextView sizableDrawableTextView2, SizableDrawableTextView sizableDrawableTextView3, Group group, TextView textView3, TextView textView4) {
        this.rootCard = materialCardView;
        this.componentTitle = textView;
        this.courseName = textView2;
        this.coursePlace = sizableDrawableTextView;
        this.courseTeacher = sizableDrawableTextView2;
        this.courseTime = sizableDrawableTextView3;
        this.groupCourseInfo = group;
        this.tvBadge = textView3;
        this.tvGreetingSecondary = textView4;
    }

    /**
     * Inflates without a parent and without attaching, so the returned binding's root is detached
     * until the caller adds it.
     */
    public static SummaryComponentCourseBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.summary_component_course, null, false));
    }

    /**
     * Looks children up in this order: component_title, course_name, course_place, course_teacher,
     * course_time, group_course_info, guideline, tv_badge, tv_greeting_secondary. i is reassigned
     * just before each lookup, so the exception after the nested checks reports the exact ID that
     * came back null. For example, if course_time is absent, i equals R.id.course_time and the
     * message ends in id/course_time. The guideline is required but not stored.
     */
    public static SummaryComponentCourseBinding bind(View rootView) {
        int i = R.id.component_title;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.component_title);
        if (textView != null) {
            i = R.id.course_name;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.course_name);
            if (textView2 != null) {
                i = R.id.course_place;
                SizableDrawableTextView sizableDrawableTextView = (SizableDrawableTextView) ViewBindings.findChildViewById(rootView, R.id.course_place);
                if (sizableDrawableTextView != null) {
                    i = R.id.course_teacher;
                    SizableDrawableTextView sizableDrawableTextView2 = (SizableDrawableTextView) ViewBindings.findChildViewById(rootView, R.id.course_teacher);
                    if (sizableDrawableTextView2 != null) {
                        i = R.id.course_time;
                        SizableDrawableTextView sizableDrawableTextView3 = (SizableDrawableTextView) ViewBindings.findChildViewById(rootView, R.id.course_time);
                        if (sizableDrawableTextView3 != null) {
                            i = R.id.group_course_info;
                            Group group = (Group) ViewBindings.findChildViewById(rootView, R.id.group_course_info);
                            if (group != null) {
                                i = R.id.guideline;
                                if (((Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline)) != null) {
                                    i = R.id.tv_badge;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_badge);
                                    if (textView3 != null) {
                                        i = R.id.tv_greeting_secondary;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_greeting_secondary);
                                        if (textView4 != null) {
                                            // The root is cast to MaterialCardView only here,
                                            // after all children are found, so a layout whose root
                                            // is another type fails with a ClassCastException
                                            // instead of the missing-ID message.
                                            return new SummaryComponentCourseBinding((MaterialCardView) rootView, textView, textView2, sizableDrawableTextView, sizableDrawableTextView2, sizableDrawableTextView3, group, textView3, textView4);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.rootCard;
    }
}
