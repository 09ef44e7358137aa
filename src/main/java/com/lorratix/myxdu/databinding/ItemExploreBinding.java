/*
 * Binds an explore card, keeping the MaterialCardView root along with description and title
 * TextViews and an ImageView. bind finds these three in order, casts the root, and then requires
 * the inner ConstraintLayout layout_explore_item_inner, which it checks but does not keep. inflate
 * passes bind a detached view. A NullPointerException names the first missing ID.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.lorratix.myxdu.R;

import androidx.viewbinding.ViewBinding;

public final class ItemExploreBinding implements ViewBinding {
    public final MaterialCardView rootView;

    public final TextView description;

    public final ImageView image;

    public final TextView title;

    public ItemExploreBinding(MaterialCardView rootView, TextView description, ImageView image, TextView title) {
        this.rootView = rootView;
        this.description = description;
        this.image = image;
        this.title = title;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ItemExploreBinding inflate(LayoutInflater inflater) {
        int layoutId = R.layout.item_explore;
        // Inflated with no parent and not attached.
        View view = inflater.inflate(layoutId, null, false);
        return bind(view);
    }

    public static ItemExploreBinding bind(View rootView) {

        int id = R.id.explore_item_description;
        TextView description = (TextView) ViewBindings.findChildViewById(rootView, R.id.explore_item_description);
        if (description != null) {
            id = R.id.explore_item_image;
            ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, R.id.explore_item_image);
            if (image != null) {
                id = R.id.explore_item_title;
                TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.explore_item_title);
                if (title != null) {
                    // The cast precedes the last check, so a root of the wrong type throws
                    // ClassCastException before layout_explore_item_inner is looked up.
                    MaterialCardView root = (MaterialCardView) rootView;
                    id = R.id.layout_explore_item_inner;
                    if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.layout_explore_item_inner) != null) {
                        return new ItemExploreBinding(root, description, image, title);
                    }
                }
            }
        }
        // e.g. a missing explore_item_image produces that name, because id was set just before its
        // lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
