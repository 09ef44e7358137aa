/*
 * Binds the borrowed-book card layout, checking that nine required children exist under a
 * MaterialCardView root and keeping only that root. inflate creates a detached view and passes it
 * to bind, which walks book_author through sublease_book as nested checks, each updating the ID it
 * reports on failure. The text views, the image and the two buttons are verified but not stored,
 * so callers find them again through getRoot. The first missing child ends binding with a
 * NullPointerException that carries that child's resource name.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.lorratix.myxdu.R;

import androidx.viewbinding.ViewBinding;

public final class ItemBorrowedBookBinding implements ViewBinding {
    public final MaterialCardView rootView;

    /**
     * Stores the root as given and checks nothing; only bind confirms the children exist.
     */
    public ItemBorrowedBookBinding(MaterialCardView rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ItemBorrowedBookBinding inflate(LayoutInflater inflater) {
        int layoutId = R.layout.item_borrowed_book;
        // No parent and no attaching, so the returned root is not yet part of any view hierarchy.
        View view = inflater.inflate(layoutId, null, false);
        return bind(view);
    }

    public static ItemBorrowedBookBinding bind(View rootView) {

        int id = R.id.book_author;
        if ((TextView) ViewBindings.findChildViewById(rootView, R.id.book_author) != null) {
            id = R.id.book_bar_code;
            if ((TextView) ViewBindings.findChildViewById(rootView, R.id.book_bar_code) != null) {
                id = R.id.book_cover;
                if ((ImageView) ViewBindings.findChildViewById(rootView, R.id.book_cover) != null) {
                    id = R.id.book_id;
                    if ((TextView) ViewBindings.findChildViewById(rootView, R.id.book_id) != null) {
                        id = R.id.book_isbn;
                        if ((TextView) ViewBindings.findChildViewById(rootView, R.id.book_isbn) != null) {
                            id = R.id.book_name;
                            if ((TextView) ViewBindings.findChildViewById(rootView, R.id.book_name) != null) {
                                id = R.id.book_remain_days;
                                if ((TextView) ViewBindings.findChildViewById(rootView, R.id.book_remain_days) != null) {
                                    // The cast comes after seven lookups, so a root that is not a
                                    // card fails with ClassCastException only when those seven
                                    // children are present.
                                    MaterialCardView root = (MaterialCardView) rootView;
                                    id = R.id.renew_book;
                                    // The two MaterialButton lookups come last, so if renew_book
                                    // is missing the message names renew_book even when
                                    // sublease_book is missing as well.
                                    if ((MaterialButton) ViewBindings.findChildViewById(rootView, R.id.renew_book) != null) {
                                        id = R.id.sublease_book;
                                        if ((MaterialButton) ViewBindings.findChildViewById(rootView, R.id.sublease_book) != null) {
                                            return new ItemBorrowedBookBinding(root);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a check fails; id then holds the ID of the failing child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
