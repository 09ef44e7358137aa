/*
 * Binds the empty-classroom row, keeping the ConstraintLayout root and the classroom name
 * TextView. bind first finds classroom_name, then requires five ImageViews, image_course_1 through
 * image_course_5, which are checked but not stored. Only after all six lookups succeed is the root
 * cast and the binding built. Otherwise a NullPointerException names the first missing ID. inflate
 * supplies bind with a detached view.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorratix.myxdu.R;

import androidx.viewbinding.ViewBinding;

public final class ItemEmptyClassroomBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView classroomName;

    public ItemEmptyClassroomBinding(ConstraintLayout rootView, TextView classroomName) {
        this.rootView = rootView;
        this.classroomName = classroomName;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ItemEmptyClassroomBinding inflate(LayoutInflater inflater) {
        int layoutId = R.layout.item_empty_classroom;
        // Inflated without a parent, so the result is not attached anywhere.
        View view = inflater.inflate(layoutId, null, false);
        return bind(view);
    }

    public static ItemEmptyClassroomBinding bind(View rootView) {

        int id = R.id.classroom_name;
        TextView classroomName = (TextView) ViewBindings.findChildViewById(rootView, R.id.classroom_name);
        if (classroomName != null) {
            id = R.id.image_course_1;
            // The five image checks run in ascending order, so if image_course_2 and
            // image_course_4 are both missing, the message names image_course_2.
            if ((ImageView) ViewBindings.findChildViewById(rootView, R.id.image_course_1) != null) {
                id = R.id.image_course_2;
                if ((ImageView) ViewBindings.findChildViewById(rootView, R.id.image_course_2) != null) {
                    id = R.id.image_course_3;
                    if ((ImageView) ViewBindings.findChildViewById(rootView, R.id.image_course_3) != null) {
                        id = R.id.image_course_4;
                        if ((ImageView) ViewBindings.findChildViewById(rootView, R.id.image_course_4) != null) {
                            id = R.id.image_course_5;
                            if ((ImageView) ViewBindings.findChildViewById(rootView, R.id.image_course_5) != null) {
                                // The cast comes after all six lookups, so a wrong root type
                                // surfaces only when every child is present.
                                ConstraintLayout root = (ConstraintLayout) rootView;
                                return new ItemEmptyClassroomBinding(root, classroomName);
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
