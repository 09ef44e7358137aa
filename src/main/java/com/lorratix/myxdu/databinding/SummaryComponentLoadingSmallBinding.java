/*
 * Binds a small loading placeholder whose root is a ShimmerFrameLayout, keeping only that root.
 * bind requires shape and tv_bottom to be present as TextViews.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lorratix.myxdu.R;

public final class SummaryComponentLoadingSmallBinding implements ViewBinding {
    public final ShimmerFrameLayout shimmerLayout;

    public SummaryComponentLoadingSmallBinding(ShimmerFrameLayout shimmerFrameLayout) {
        this.shimmerLayout = shimmerFrameLayout;
    }

    public static SummaryComponentLoadingSmallBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.summary_component_loading_small, null, false));
    }

    /**
     * Unlike the other bindings here, i is moved to R.id.tv_bottom only after that lookup fails,
     * which still leaves the message naming the right view.
     */
    public static SummaryComponentLoadingSmallBinding bind(View rootView) {
        int i = R.id.shape;
        if (((TextView) ViewBindings.findChildViewById(rootView, R.id.shape)) != null) {
            // The root is cast before tv_bottom is checked, so a root of another type throws
            // ClassCastException even when tv_bottom is missing.
            ShimmerFrameLayout shimmerFrameLayout = (ShimmerFrameLayout) rootView;
            if (((TextView) ViewBindings.findChildViewById(rootView, R.id.tv_bottom)) != null) {
                return new SummaryComponentLoadingSmallBinding(shimmerFrameLayout);
            }
            i = R.id.tv_bottom;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }


    @Override
    public final View getRoot() {
        return this.shimmerLayout;
    }
}
