/*
 * Binds item_notice, a MaterialCardView whose content is a nested notice-entry layout. bind finds
 * the nested root by id and hands it to LayoutNoticeEntryBinding.bind to bind that layout's
 * children.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.lorratix.myxdu.R;

public final class ItemNoticeBinding implements ViewBinding {
    /**
     * Binding for the nested layout. It is built from the view found under layout_notice_inner,
     * not from the card itself.
     */
    public final LayoutNoticeEntryBinding noticeEntry;
    public final MaterialCardView rootView;

    public ItemNoticeBinding(MaterialCardView rootView, LayoutNoticeEntryBinding noticeEntry) {
        this.rootView = rootView;
        this.noticeEntry = noticeEntry;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static ItemNoticeBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.item_notice, null, false));
    }

    public static ItemNoticeBinding bind(View rootView) {
        // The cast comes before the lookup, so a root of another type fails with
        // ClassCastException before any child is checked.
        MaterialCardView cardView = (MaterialCardView) rootView;
        View noticeInner = ViewBindings.findChildViewById(rootView, R.id.layout_notice_inner);
        if (noticeInner != null) {
            return new ItemNoticeBinding(cardView, LayoutNoticeEntryBinding.bind(noticeInner));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.layout_notice_inner)));
    }
}
