/*
 * Binds a loading placeholder item whose only kept reference is its ConstraintLayout root. bind
 * requires five children, shape1 through shape5, to exist and checks them in order without any
 * cast, so their view types are not constrained. inflate creates a detached view for bind. The
 * first missing shape ends binding with a NullPointerException that names it.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorratix.myxdu.R;

import androidx.viewbinding.ViewBinding;

public final class ItemExploreLoadingBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public ItemExploreLoadingBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ItemExploreLoadingBinding inflate(LayoutInflater inflater) {
        int layoutId = R.layout.item_explore_loading;
        View view = inflater.inflate(layoutId, null, false);
        return bind(view);
    }

    public static ItemExploreLoadingBinding bind(View rootView) {

        int id = R.id.shape1;
        // These lookups have no cast, so any view type with the ID passes.
        if (ViewBindings.findChildViewById(rootView, R.id.shape1) != null) {
            id = R.id.shape2;
            if (ViewBindings.findChildViewById(rootView, R.id.shape2) != null) {
                id = R.id.shape3;
                if (ViewBindings.findChildViewById(rootView, R.id.shape3) != null) {
                    id = R.id.shape4;
                    if (ViewBindings.findChildViewById(rootView, R.id.shape4) != null) {
                        id = R.id.shape5;
                        if (ViewBindings.findChildViewById(rootView, R.id.shape5) != null) {
                            // The root cast runs last, after all five shapes are found.
                            ConstraintLayout root = (ConstraintLayout) rootView;
                            return new ItemExploreLoadingBinding(root);
                        }
                    }
                }
            }
        }
        // e.g. with shape1 to shape3 present and shape4 absent, the message names shape4.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
