/*
 * Holds a key/value row. inflate builds item_network detached, and bind finds the key and value
 * text views under the ConstraintLayout root. It returns a binding that keeps both, or throws when
 * either is missing.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorratix.myxdu.R;

public final class ItemNetworkBinding implements ViewBinding {
    /**
     * Both text views are set only by bind after a non-null lookup, so neither is null in a
     * binding that bind returns.
     */
    public final TextView itemKey;
    public final TextView itemValue;
    public final ConstraintLayout rootView;

    public ItemNetworkBinding(ConstraintLayout rootView, TextView itemKey, TextView itemValue) {
        this.rootView = rootView;
        this.itemKey = itemKey;
        this.itemValue = itemValue;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static ItemNetworkBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.item_network, null, false));
    }

    public static ItemNetworkBinding bind(View rootView) {
        // i tracks the id under test. If item_key is found but item_value is not, the exception
        // names item_value.
        int i = R.id.item_key;
        TextView itemKey = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_key);
        if (itemKey != null) {
            i = R.id.item_value;
            TextView itemValue = (TextView) ViewBindings.findChildViewById(rootView, R.id.item_value);
            if (itemValue != null) {
                return new ItemNetworkBinding((ConstraintLayout) rootView, itemKey, itemValue);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
