/*
 * Wraps the card inflated from item_library_search_result so callers can reach its root, after
 * confirming that seven expected child views exist. inflate builds the view tree with no parent
 * and passes it to bind. bind looks up the children in a fixed order and either returns a binding
 * or throws on the first one that is absent.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.lorratix.myxdu.R;

public final class ItemLibrarySearchResultBinding implements ViewBinding {
    /**
     * This is the only view kept. The seven children that bind checks are looked up but not stored
     * in this class.
     */
    public final MaterialCardView rootView;

    public ItemLibrarySearchResultBinding(MaterialCardView rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Uses a null parent with attachToRoot false, so the returned tree is detached and has to be
     * added to a container by the caller.
     */
    public static ItemLibrarySearchResultBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.item_library_search_result, null, false));
    }

    public static ItemLibrarySearchResultBinding bind(View rootView) {
        // i always holds the id being checked, so when a lookup returns null the throw names
        // exactly that id. For example, if book_author and book_count exist but book_cover is
        // absent, i is R.id.book_cover at the throw.
        int i = R.id.book_author;
        if (((TextView) ViewBindings.findChildViewById(rootView, R.id.book_author)) != null) {
            i = R.id.book_count;
            if (((TextView) ViewBindings.findChildViewById(rootView, R.id.book_count)) != null) {
                i = R.id.book_cover;
                if (((ImageView) ViewBindings.findChildViewById(rootView, R.id.book_cover)) != null) {
                    i = R.id.book_id;
                    if (((TextView) ViewBindings.findChildViewById(rootView, R.id.book_id)) != null) {
                        i = R.id.book_name;
                        if (((TextView) ViewBindings.findChildViewById(rootView, R.id.book_name)) != null) {
                            i = R.id.book_press;
                            if (((TextView) ViewBindings.findChildViewById(rootView, R.id.book_press)) != null) {
                                i = R.id.book_publish_date;
                                if (((TextView) ViewBindings.findChildViewById(rootView, R.id.book_publish_date)) != null) {
                                    // The cast runs only after every child is found. A root that
                                    // is not a MaterialCardView fails here with ClassCastException
                                    // instead of the NullPointerException below.
                                    return new ItemLibrarySearchResultBinding((MaterialCardView) rootView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns i into the package:id/name form, so the message ends with, for
        // example, id/book_cover.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
