/*
 * Binds the explore header layout, a ConstraintLayout root with one title TextView found by
 * tv_explore_title; bind throws naming that id when it is absent.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorratix.myxdu.R;

import androidx.viewbinding.ViewBinding;

public final class HeaderExploreBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView title;

    public HeaderExploreBinding(ConstraintLayout rootView, TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static HeaderExploreBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.header_explore, null, false));
    }

    @SuppressWarnings({"unused", "RedundantSuppression"})
    public static HeaderExploreBinding bind(View view) {
        int id;
        // The required child must be present; otherwise it is reported by name.
        missingId: {
            // The field is called title, but the lookup uses tv_explore_title; renaming the id in
            // the layout means changing this line.
            id = R.id.tv_explore_title;
            TextView title;
            title = (TextView) ViewBindings.findChildViewById(view, id);
            if (title == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout throws ClassCastException here, after the
            // title is found.
            return new HeaderExploreBinding((ConstraintLayout) view, title);
        }
        // There is only one lookup, so a break here always reports tv_explore_title.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
