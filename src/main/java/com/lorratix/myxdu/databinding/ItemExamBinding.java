/*
 * Binds an exam card with a MaterialCardView root and holds six views: TextViews for name and
 * type, and drawable text views for place, seat, teacher and time. bind looks these up in order
 * and then also requires flex_layout and guideline, which it verifies but does not keep. inflate
 * hands bind a detached view. The constructor is reached only when all eight IDs resolve;
 * otherwise a NullPointerException reports the first missing one.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.card.MaterialCardView;
import com.lorratix.myxdu.R;
import com.lorratix.myxdu.widget.SizableDrawableTextView;

import androidx.viewbinding.ViewBinding;

public final class ItemExamBinding implements ViewBinding {
    public final MaterialCardView rootView;

    public final TextView name;

    public final SizableDrawableTextView place;

    public final SizableDrawableTextView seat;

    public final SizableDrawableTextView teacher;

    public final SizableDrawableTextView time;

    public final TextView type;

    /**
     * Parameter order matches the field declarations; no argument is checked for null.
     */
    public ItemExamBinding(MaterialCardView rootView, TextView name, SizableDrawableTextView place,
            SizableDrawableTextView seat, SizableDrawableTextView teacher, SizableDrawableTextView time,
            TextView type) {
        this.rootView = rootView;
        this.name = name;
        this.place = place;
        this.seat = seat;
        this.teacher = teacher;
        this.time = time;
        this.type = type;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ItemExamBinding inflate(LayoutInflater inflater) {
        int layoutId = R.layout.item_exam;
        // No parent is given, so the caller is responsible for attaching the root.
        View view = inflater.inflate(layoutId, null, false);
        return bind(view);
    }

    public static ItemExamBinding bind(View rootView) {

        int id = R.id.exam_name;
        TextView name = (TextView) ViewBindings.findChildViewById(rootView, R.id.exam_name);
        if (name != null) {
            id = R.id.exam_place;
            SizableDrawableTextView place = (SizableDrawableTextView) ViewBindings.findChildViewById(rootView, R.id.exam_place);
            if (place != null) {
                id = R.id.exam_seat;
                SizableDrawableTextView seat = (SizableDrawableTextView) ViewBindings.findChildViewById(rootView, R.id.exam_seat);
                if (seat != null) {
                    id = R.id.exam_teacher;
                    SizableDrawableTextView teacher = (SizableDrawableTextView) ViewBindings.findChildViewById(rootView, R.id.exam_teacher);
                    if (teacher != null) {
                        id = R.id.exam_time;
                        SizableDrawableTextView time = (SizableDrawableTextView) ViewBindings.findChildViewById(rootView, R.id.exam_time);
                        if (time != null) {
                            id = R.id.exam_type;
                            TextView type = (TextView) ViewBindings.findChildViewById(rootView, R.id.exam_type);
                            if (type != null) {
                                // flex_layout and guideline gate binding even though no field
                                // holds them; removing either from the layout makes bind throw.
                                id = R.id.flex_layout;
                                if ((FlexboxLayout) ViewBindings.findChildViewById(rootView, R.id.flex_layout) != null) {
                                    id = R.id.guideline;
                                    if ((Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline) != null) {
                                        // The root is cast only after all eight lookups succeed.
                                        MaterialCardView root = (MaterialCardView) rootView;
                                        return new ItemExamBinding(root, name, place, seat, teacher, time, type);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // e.g. if exam_seat is absent, bind stops after exam_place, id is R.id.exam_seat, and
        // teacher, time, type and the two later IDs are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
