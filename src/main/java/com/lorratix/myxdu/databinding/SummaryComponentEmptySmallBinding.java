/*
 * Binds a small placeholder layout whose root is a ConstraintLayout. bind requires two children,
 * shape and tv_bottom, both as TextViews, but keeps neither; it returns a binding over the root
 * alone, or throws naming whichever of the two was missing first.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorratix.myxdu.R;

public final class SummaryComponentEmptySmallBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public SummaryComponentEmptySmallBinding(ConstraintLayout constraintLayout) {
        this.rootLayout = constraintLayout;
    }

    public static SummaryComponentEmptySmallBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.summary_component_empty_small, null, false));
    }

    public static SummaryComponentEmptySmallBinding bind(View rootView) {
        int i = R.id.shape;
        // A view with ID shape that is not a TextView fails this cast with ClassCastException
        // rather than producing the missing-ID message.
        if (((TextView) ViewBindings.findChildViewById(rootView, R.id.shape)) != null) {
            i = R.id.tv_bottom;
            if (((TextView) ViewBindings.findChildViewById(rootView, R.id.tv_bottom)) != null) {
                return new SummaryComponentEmptySmallBinding((ConstraintLayout) rootView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }


    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
