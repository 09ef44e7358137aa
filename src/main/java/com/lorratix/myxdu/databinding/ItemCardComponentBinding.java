/*
 * Binds the card-component row, keeping the ConstraintLayout root plus four children: TextViews
 * for name and type and ImageViews for remove and sort. inflate makes a detached view and hands it
 * to bind, which looks up each child in order. bind passes all four to the constructor only when
 * every one is found. On the first missing child, bind throws a NullPointerException whose message
 * gives that child's resource name.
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

public final class ItemCardComponentBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView componentName;

    public final TextView componentType;

    public final ImageView removeImage;

    public final ImageView sortImage;

    /**
     * Stores the references as passed, without null checks; bind is the path that guarantees all
     * four are non-null.
     */
    public ItemCardComponentBinding(ConstraintLayout rootView, TextView componentName, TextView componentType,
            ImageView removeImage, ImageView sortImage) {
        this.rootView = rootView;
        this.componentName = componentName;
        this.componentType = componentType;
        this.removeImage = removeImage;
        this.sortImage = sortImage;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ItemCardComponentBinding inflate(LayoutInflater inflater) {
        int layoutId = R.layout.item_card_component;
        // The view is inflated without a parent, so the caller attaches it.
        View view = inflater.inflate(layoutId, null, false);
        return bind(view);
    }

    public static ItemCardComponentBinding bind(View rootView) {

        int id = R.id.component_name;
        // Each lookup result is kept in a local so it can go to the constructor; a cast throws
        // ClassCastException if the ID belongs to a view of another type.
        TextView componentName = (TextView) ViewBindings.findChildViewById(rootView, R.id.component_name);
        if (componentName != null) {
            id = R.id.component_type;
            TextView componentType = (TextView) ViewBindings.findChildViewById(rootView, R.id.component_type);
            if (componentType != null) {
                id = R.id.iv_remove;
                ImageView removeImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_remove);
                if (removeImage != null) {
                    id = R.id.iv_sort;
                    ImageView sortImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_sort);
                    if (sortImage != null) {
                        // The root is cast last, only after all four children are found.
                        ConstraintLayout root = (ConstraintLayout) rootView;
                        return new ItemCardComponentBinding(root, componentName, componentType, removeImage, sortImage);
                    }
                }
            }
        }
        // e.g. with component_name and component_type present but iv_remove absent, id here is
        // R.id.iv_remove.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
