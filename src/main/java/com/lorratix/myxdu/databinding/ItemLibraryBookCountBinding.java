/*
 * Binds the library book-count item, keeping only its ConstraintLayout root. bind checks, in
 * order, three TextViews, a MaterialCardView and an untyped divider, and stores none of them, so
 * callers reach them through getRoot. inflate provides a detached view. The first missing ID is
 * named in a NullPointerException.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.lorratix.myxdu.R;

import androidx.viewbinding.ViewBinding;

public final class ItemLibraryBookCountBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public ItemLibraryBookCountBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ItemLibraryBookCountBinding inflate(LayoutInflater inflater) {
        int layoutId = R.layout.item_library_book_count;
        View view = inflater.inflate(layoutId, null, false);
        // The root is inflated without a parent, so the caller adds it to a container.
        return bind(view);
    }

    public static ItemLibraryBookCountBinding bind(View rootView) {

        int id = R.id.book_bar_code;
        if ((TextView) ViewBindings.findChildViewById(rootView, R.id.book_bar_code) != null) {
            id = R.id.book_location;
            if ((TextView) ViewBindings.findChildViewById(rootView, R.id.book_location) != null) {
                id = R.id.book_status;
                if ((TextView) ViewBindings.findChildViewById(rootView, R.id.book_status) != null) {
                    id = R.id.card_view_card_history;
                    // The cast only requires the view under card_view_card_history to be a
                    // MaterialCardView.
                    if ((MaterialCardView) ViewBindings.findChildViewById(rootView, R.id.card_view_card_history) != null) {
                        id = R.id.divider;
                        // divider is checked without a cast, so any view type satisfies it.
                        if (ViewBindings.findChildViewById(rootView, R.id.divider) != null) {
                            ConstraintLayout root = (ConstraintLayout) rootView;
                            return new ItemLibraryBookCountBinding(root);
                        }
                    }
                }
            }
        }
        // e.g. if book_status is absent, id is R.id.book_status, and the card and divider are
        // never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
