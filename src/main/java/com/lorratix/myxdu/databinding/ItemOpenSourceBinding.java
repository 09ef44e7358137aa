/*
 * Binds item_open_source, a card that shows a library's name, author and description in three text
 * views. inflate builds the layout detached. bind checks author, description and name in that
 * order, then keeps all three together with the card root, or throws naming the first one that is
 * absent.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.lorratix.myxdu.R;

public final class ItemOpenSourceBinding implements ViewBinding {
    public final TextView libraryAuthor;
    public final TextView libraryDescription;
    public final TextView libraryName;
    public final MaterialCardView rootView;

    public ItemOpenSourceBinding(MaterialCardView rootView, TextView libraryAuthor, TextView libraryDescription, TextView libraryName) {
        this.rootView = rootView;
        this.libraryAuthor = libraryAuthor;
        this.libraryDescription = libraryDescription;
        this.libraryName = libraryName;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static ItemOpenSourceBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.item_open_source, null, false));
    }

    public static ItemOpenSourceBinding bind(View rootView) {
        // Casting first means a root that is not a card fails with ClassCastException before any
        // id lookup.
        MaterialCardView cardView = (MaterialCardView) rootView;
        // i names the lookup in progress. With author and description present but name absent, the
        // throw reports library_name.
        int i = R.id.library_author;
        TextView libraryAuthor = (TextView) ViewBindings.findChildViewById(rootView, R.id.library_author);
        if (libraryAuthor != null) {
            i = R.id.library_description;
            TextView libraryDescription = (TextView) ViewBindings.findChildViewById(rootView, R.id.library_description);
            if (libraryDescription != null) {
                i = R.id.library_name;
                TextView libraryName = (TextView) ViewBindings.findChildViewById(rootView, R.id.library_name);
                if (libraryName != null) {
                    return new ItemOpenSourceBinding(cardView, libraryAuthor, libraryDescription, libraryName);
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName gives the package:id/name form
        // of i for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
