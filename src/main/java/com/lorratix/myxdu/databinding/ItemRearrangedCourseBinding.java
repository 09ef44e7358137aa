/*
 * Binds item_rearranged_course, a card showing a course's name, time, classroom and teacher as
 * text plus a Chip for its status. bind checks eight children in order. The five stored views come
 * first, then three ImageViews whose ids pair with the classroom, teacher and time fields; these
 * are only tested for presence. Success yields a binding over the MaterialCardView root, and the
 * first missing id ends the chain with a NullPointerException.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.lorratix.myxdu.R;

public final class ItemRearrangedCourseBinding implements ViewBinding {
    public final TextView courseClassroom;
    public final TextView courseName;
    /**
     * courseStatus is a Material Chip, not a TextView. The view at course_status must be a Chip,
     * or bind throws ClassCastException.
     */
    public final Chip courseStatus;
    public final TextView courseTeacher;
    public final TextView courseTime;
    public final MaterialCardView rootView;

    public ItemRearrangedCourseBinding(MaterialCardView rootView, TextView courseClassroom, TextView courseName, Chip courseStatus, TextView courseTeacher, TextView courseTime) {
        this.rootView = rootView;
        this.courseClassroom = courseClassroom;
        this.courseName = courseName;
        this.courseStatus = courseStatus;
        this.courseTeacher = courseTeacher;
        this.courseTime = courseTime;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static ItemRearrangedCourseBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.item_rearranged_course, null, false));
    }

    public static ItemRearrangedCourseBinding bind(View rootView) {
        // i is reassigned before each lookup, so it always matches the one that just returned
        // null. For example, with only image_course_teacher absent, the exception names that id.
        int i = R.id.course_classroom;
        TextView courseClassroom = (TextView) ViewBindings.findChildViewById(rootView, R.id.course_classroom);
        if (courseClassroom != null) {
            i = R.id.course_name;
            TextView courseName = (TextView) ViewBindings.findChildViewById(rootView, R.id.course_name);
            if (courseName != null) {
                i = R.id.course_status;
                Chip courseStatus = (Chip) ViewBindings.findChildViewById(rootView, R.id.course_status);
                if (courseStatus != null) {
                    i = R.id.course_teacher;
                    TextView courseTeacher = (TextView) ViewBindings.findChildViewById(rootView, R.id.course_teacher);
                    if (courseTeacher != null) {
                        i = R.id.course_time;
                        TextView courseTime = (TextView) ViewBindings.findChildViewById(rootView, R.id.course_time);
                        if (courseTime != null) {
                            // The three image views are required for binding to succeed, yet no
                            // field holds them.
                            i = R.id.image_course_classroom;
                            if (((ImageView) ViewBindings.findChildViewById(rootView, R.id.image_course_classroom)) != null) {
                                i = R.id.image_course_teacher;
                                if (((ImageView) ViewBindings.findChildViewById(rootView, R.id.image_course_teacher)) != null) {
                                    i = R.id.image_course_time;
                                    if (((ImageView) ViewBindings.findChildViewById(rootView, R.id.image_course_time)) != null) {
                                        // Reached only when all eight lookups are non-null, so
                                        // every field of the new binding is non-null.
                                        return new ItemRearrangedCourseBinding((MaterialCardView) rootView, courseClassroom, courseName, courseStatus, courseTeacher, courseTime);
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
}
