/*
 * Wraps the switch preference row, whose root is a MaterialCardView. inflate builds the layout
 * with no parent and hands it to bind. bind checks for four required children in a fixed order
 * (icon, summary, switch, title) and returns a wrapper that keeps only the root. If a child is
 * missing, it throws naming the first one absent.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.lorratix.myxdu.R;

import androidx.viewbinding.ViewBinding;

public final class PrefItemSwitchBinding implements ViewBinding {

    /**
     * The root of the inflated layout.
     */
    public final MaterialCardView rootView;

    public PrefItemSwitchBinding(MaterialCardView rootView) {
        this.rootView = rootView;
    }

    /**
     * Creates a new instance of PrefItemSwitchBinding.
     */
    public static PrefItemSwitchBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the view comes back detached, and the caller
        // must add it to a container.
        return bind(inflater.inflate(R.layout.pref_item_switch, null, false));
    }

    /**
     * Creates a new instance of Preference Item and binds the view.
     */
    public static PrefItemSwitchBinding bind(View rootView) {
        // id always holds the view being checked, so a failed lookup names that view in the error.
        // For example, if summary is absent, the message uses android.R.id.summary.
        int id = android.R.id.icon;
        if ((ImageView) ViewBindings.findChildViewById(rootView, android.R.id.icon) != null) {
            id = android.R.id.summary;
            if ((TextView) ViewBindings.findChildViewById(rootView, android.R.id.summary) != null) {
                id = R.id.switchWidget;
                if ((SwitchMaterial) ViewBindings.findChildViewById(rootView, R.id.switchWidget) != null) {
                    id = android.R.id.title;
                    if ((TextView) ViewBindings.findChildViewById(rootView, android.R.id.title) != null) {
                        // The children are only checked, not stored, and callers reach them
                        // through rootView.
                        return new PrefItemSwitchBinding((MaterialCardView) rootView);
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

}
