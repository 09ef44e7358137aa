/*
 * Binds a notice card holding a MarqueeView and a SizableDrawableTextView. inflate creates the
 * tree and passes it to bind. bind requires both children and returns a binding over them and the
 * card, or throws naming the first missing ID. getRoot returns the card.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.lorratix.marqueeview.MarqueeView;
import com.lorratix.myxdu.R;
import com.lorratix.myxdu.widget.SizableDrawableTextView;

public final class SummaryComponentNoticeBinding implements ViewBinding {
    public final MaterialCardView rootCard;
    public final MarqueeView marqueeNotice;
    public final SizableDrawableTextView tvAllNotice;

    public SummaryComponentNoticeBinding(MaterialCardView materialCardView, MarqueeView marqueeView, SizableDrawableTextView materialTextView) {
        this.rootCard = materialCardView;
        this.marqueeNotice = marqueeView;
        this.tvAllNotice = materialTextView;
    }

    public static SummaryComponentNoticeBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.summary_component_notice, null, false));
    }

    /**
     * Unlike most of the card bindings here, no component_title is required. Only marquee_notice
     * and tv_all_notice are checked, in that order, with i updated before each, so the message
     * names whichever was null; it ends in id/tv_all_notice if the marquee was found.
     */
    public static SummaryComponentNoticeBinding bind(View rootView) {
        int i = R.id.marquee_notice;
        MarqueeView marqueeView = (MarqueeView) ViewBindings.findChildViewById(rootView, R.id.marquee_notice);
        if (marqueeView != null) {
            i = R.id.tv_all_notice;
            SizableDrawableTextView materialTextView = (SizableDrawableTextView) ViewBindings.findChildViewById(rootView, R.id.tv_all_notice);
            if (materialTextView != null) {
                return new SummaryComponentNoticeBinding((MaterialCardView) rootView, marqueeView, materialTextView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        return this.rootCard;
    }
}
