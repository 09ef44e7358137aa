/*
 * Binds the footer item, exposing its ConstraintLayout root and the ImageView found under
 * item_settings as settingsIcon. bind first requires divider_left and divider_right, which are
 * untyped and not stored, then finds the settings image and casts the root. inflate supplies a
 * detached view. Any missing child yields a NullPointerException that names its ID.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorratix.myxdu.R;

import androidx.viewbinding.ViewBinding;

public final class ItemFooterBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView settingsIcon;

    public ItemFooterBinding(ConstraintLayout rootView, ImageView settingsIcon) {
        this.rootView = rootView;
        this.settingsIcon = settingsIcon;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ItemFooterBinding inflate(LayoutInflater inflater) {
        int layoutId = R.layout.item_footer;
        View view = inflater.inflate(layoutId, null, false);
        return bind(view);
    }

    public static ItemFooterBinding bind(View rootView) {

        int id = R.id.divider_left;
        // The dividers are checked without a cast, so only their presence matters, not their type.
        if (ViewBindings.findChildViewById(rootView, R.id.divider_left) != null) {
            id = R.id.divider_right;
            if (ViewBindings.findChildViewById(rootView, R.id.divider_right) != null) {
                id = R.id.item_settings;
                // The field settingsIcon is bound from R.id.item_settings, so the two names
                // differ.
                ImageView settingsIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.item_settings);
                if (settingsIcon != null) {
                    ConstraintLayout root = (ConstraintLayout) rootView;
                    return new ItemFooterBinding(root, settingsIcon);
                }
            }
        }
        // id holds whichever of the three IDs failed first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
