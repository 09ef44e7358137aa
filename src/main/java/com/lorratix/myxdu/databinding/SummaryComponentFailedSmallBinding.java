/*
 * Binds a small failure-state layout rooted at a ConstraintLayout, with the same checks as the
 * empty placeholder binding. bind insists that shape and tv_bottom exist as TextViews, stores only
 * the root, and throws naming the first of those two that is missing.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorratix.myxdu.R;

public final class SummaryComponentFailedSmallBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public SummaryComponentFailedSmallBinding(ConstraintLayout constraintLayout) {
        this.rootLayout = constraintLayout;
    }

    public static SummaryComponentFailedSmallBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.summary_component_failed_small, null, false));
    }

    /**
     * i starts at R.id.shape and moves to R.id.tv_bottom only after shape is found, so a message
     * naming tv_bottom means shape was present.
     */
    public static SummaryComponentFailedSmallBinding bind(View rootView) {
        int i = R.id.shape;
        if (((TextView) ViewBindings.findChildViewById(rootView, R.id.shape)) != null) {
            i = R.id.tv_bottom;
            if (((TextView) ViewBindings.findChildViewById(rootView, R.id.tv_bottom)) != null) {
                return new SummaryComponentFailedSmallBinding((ConstraintLayout) rootView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }


    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
