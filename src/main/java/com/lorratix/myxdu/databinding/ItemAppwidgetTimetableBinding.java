/*
 * Builds a binding for a timetable row layout, either by inflating the layout or by wrapping a
 * view that is already inflated, and exposes only its RelativeLayout root. The static inflate
 * method passes its new view to bind, which checks seven child IDs in a fixed order before it
 * constructs the object. None of the children it finds are stored, so callers reach them through
 * the root. A missing child stops the chain and surfaces as a NullPointerException that names the
 * first absent ID.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.lorratix.myxdu.R;

import androidx.viewbinding.ViewBinding;

public final class ItemAppwidgetTimetableBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public ItemAppwidgetTimetableBinding(RelativeLayout rootView) {
        this.rootView = rootView;
    }

    /**
     * Returns the root exactly as the constructor received it.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ItemAppwidgetTimetableBinding inflate(LayoutInflater inflater) {
        int layoutId = R.layout.item_appwidget_timetable;
        // Inflating with no parent and attachToRoot false leaves the view detached, so the caller
        // must add it to a container itself.
        View view = inflater.inflate(layoutId, null, false);
        return bind(view);
    }

    public static ItemAppwidgetTimetableBinding bind(View rootView) {

        int id = R.id.iv_course_indicator;
        // Each nested check sets id before its lookup, so when one fails id still holds that
        // child; e.g. if rl_course_name is absent, the message names rl_course_name, not
        // ll_course_time.
        if ((ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_course_indicator) != null) {
            id = R.id.ll_course_time;
            if ((LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_course_time) != null) {
                // The root cast sits after two lookups, so a root of the wrong type throws
                // ClassCastException only once both earlier children are found.
                RelativeLayout root = (RelativeLayout) rootView;
                id = R.id.rl_course_name;
                if ((RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rl_course_name) != null) {
                    id = R.id.tv_course_classroom_teacher;
                    if ((TextView) ViewBindings.findChildViewById(rootView, R.id.tv_course_classroom_teacher) != null) {
                        id = R.id.tv_course_name;
                        if ((TextView) ViewBindings.findChildViewById(rootView, R.id.tv_course_name) != null) {
                            id = R.id.tv_course_section;
                            if ((TextView) ViewBindings.findChildViewById(rootView, R.id.tv_course_section) != null) {
                                id = R.id.tv_course_time;
                                if ((TextView) ViewBindings.findChildViewById(rootView, R.id.tv_course_time) != null) {
                                    return new ItemAppwidgetTimetableBinding(root);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
