/*
 * Inflates and binds the course details dialog layout. bind checks that fourteen children are
 * present under the root: five text views, two Group helpers and seven image views. Only when
 * every lookup succeeds does it build the binding. The constructor stores just the root, so
 * callers get no typed field for any child and must look them up again through getRoot if they
 * need them. The first absent ID, in the order bind checks them, ends binding with a
 * NullPointerException carrying that ID's resource name.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.lorratix.myxdu.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class DialogCourseDetailsBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * Fourteen child views are received but none is assigned to a field. Only rootView survives
     * construction, so the arguments serve to prove that bind found each of them.
     */
    public DialogCourseDetailsBinding(ConstraintLayout rootView,
                                      TextView courseDetailsClassroom,
                                      TextView courseDetailsName,
                                      TextView courseDetailsTeacher,
                                      TextView courseDetailsTime,
                                      TextView courseDetailsWeek,
                                      Group groupCourseDetailsName,
                                      Group groupCustomCourseOperations,
                                      ImageView imageCourseDetailsClassroom,
                                      ImageView imageCourseDetailsName,
                                      ImageView imageCourseDetailsTeacher,
                                      ImageView imageCourseDetailsTime,
                                      ImageView imageCourseDetailsWeek,
                                      ImageView imageDeleteCourse,
                                      ImageView imageEditCourse) {
        // The root is kept because getRoot, required by ViewBinding, must return it.
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static DialogCourseDetailsBinding inflate(LayoutInflater inflater) {
        // The null parent means the dialog root is returned detached, with no parent layout
        // parameters applied. Attaching it, for example as dialog content, is left to the caller.
        return bind(inflater.inflate(R.layout.dialog_course_details, null, false));
    }

    public static DialogCourseDetailsBinding bind(View rootView) {
        // Tracks the ID under test, so after a break the error below reports exactly the view
        // whose lookup returned null.
        int id;
        // Each break leaves this block and skips the return, which is the only path that builds a
        // binding.
        missingId:
        {
            id = R.id.course_details_classroom;
            TextView courseDetailsClassroom = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (courseDetailsClassroom == null) {
                break missingId;
            }

            id = R.id.course_details_name;
            TextView courseDetailsName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (courseDetailsName == null) {
                break missingId;
            }

            id = R.id.course_details_teacher;
            TextView courseDetailsTeacher = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (courseDetailsTeacher == null) {
                break missingId;
            }

            id = R.id.course_details_time;
            TextView courseDetailsTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (courseDetailsTime == null) {
                break missingId;
            }

            id = R.id.course_details_week;
            TextView courseDetailsWeek = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (courseDetailsWeek == null) {
                break missingId;
            }

            // A ConstraintLayout Group is itself a View with an ID, so it is found and
            // null-checked like the text and image views. Removing it from the layout breaks
            // binding just as a missing text view would.
            id = R.id.group_course_details_name;
            Group groupCourseDetailsName = (Group) ViewBindings.findChildViewById(rootView, id);
            if (groupCourseDetailsName == null) {
                break missingId;
            }

            id = R.id.group_custom_course_operations;
            Group groupCustomCourseOperations = (Group) ViewBindings.findChildViewById(rootView, id);
            if (groupCustomCourseOperations == null) {
                break missingId;
            }

            id = R.id.image_course_details_classroom;
            ImageView imageCourseDetailsClassroom = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageCourseDetailsClassroom == null) {
                break missingId;
            }

            id = R.id.image_course_details_name;
            ImageView imageCourseDetailsName = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageCourseDetailsName == null) {
                break missingId;
            }

            id = R.id.image_course_details_teacher;
            ImageView imageCourseDetailsTeacher = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageCourseDetailsTeacher == null) {
                break missingId;
            }

            id = R.id.image_course_details_time;
            ImageView imageCourseDetailsTime = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageCourseDetailsTime == null) {
                break missingId;
            }

            id = R.id.image_course_details_week;
            ImageView imageCourseDetailsWeek = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageCourseDetailsWeek == null) {
                break missingId;
            }

            id = R.id.image_delete_course;
            ImageView imageDeleteCourse = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageDeleteCourse == null) {
                break missingId;
            }

            id = R.id.image_edit_course;
            ImageView imageEditCourse = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageEditCourse == null) {
                break missingId;
            }

            // Assumes the inflated root is a ConstraintLayout. A different root type throws
            // ClassCastException here, after all fourteen lookups have passed.
            return new DialogCourseDetailsBinding((ConstraintLayout) rootView, courseDetailsClassroom,
                courseDetailsName, courseDetailsTeacher, courseDetailsTime, courseDetailsWeek,
                groupCourseDetailsName, groupCustomCourseOperations, imageCourseDetailsClassroom,
                imageCourseDetailsName, imageCourseDetailsTeacher, imageCourseDetailsTime,
                imageCourseDetailsWeek, imageDeleteCourse, imageEditCourse);
        }
        // Turns the numeric ID into its package-qualified name, so the exception names the missing
        // view rather than an opaque integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException, so callers that catch only layout or resource errors
        // will not intercept it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
