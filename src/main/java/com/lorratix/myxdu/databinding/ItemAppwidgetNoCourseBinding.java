/*
 * Binds the no-course widget item layout, a RelativeLayout root. bind requires iv_no_course to be
 * present, but the resulting binding exposes only the root.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.lorratix.myxdu.R;

import androidx.viewbinding.ViewBinding;

public final class ItemAppwidgetNoCourseBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public ItemAppwidgetNoCourseBinding(RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ItemAppwidgetNoCourseBinding inflate(LayoutInflater inflater) {
        // The root is inflated detached, so its layout_ attributes are not applied until the
        // caller attaches it.
        return bind(inflater.inflate(R.layout.item_appwidget_no_course, null, false));
    }

    @SuppressWarnings({"unused", "RedundantSuppression"})
    public static ItemAppwidgetNoCourseBinding bind(View view) {
        int id;
        // The required child must be present; otherwise it is reported by name.
        missingId: {
            // iv_no_course is the sole required child, so the exception path always names it.
            id = R.id.iv_no_course;
            ImageView ivNoCourse;
            ivNoCourse = (ImageView) ViewBindings.findChildViewById(view, id);
            if (ivNoCourse == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout throws ClassCastException here, after the image
            // check passes.
            return new ItemAppwidgetNoCourseBinding((RelativeLayout) view);
        }
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
