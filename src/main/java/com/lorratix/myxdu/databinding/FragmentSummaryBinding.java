/*
 * Binds the summary screen layout, a ConstraintLayout root whose stored children are a fragment
 * container and a SwipeRefreshLayout. bind requires seven ids in order: a Flexbox container, two
 * fragment containers, a banner image, an included settings view, the refresh layout and a
 * placeholder Space. The settings view is also passed to ItemFooterBinding.bind. The first absent
 * id ends the bind with an exception naming it.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.lorratix.myxdu.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentSummaryBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final FragmentContainerView containerWeek;

    public final SwipeRefreshLayout refreshLayout;

    public FragmentSummaryBinding(ConstraintLayout rootView, FragmentContainerView containerWeek,
            SwipeRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.containerWeek = containerWeek;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static FragmentSummaryBinding inflate(LayoutInflater inflater) {
        // The root comes back detached with its layout_ attributes unapplied; the caller adds
        // getRoot to its container.
        return bind(inflater.inflate(R.layout.fragment_summary, null, false));
    }

    @SuppressWarnings({"unused", "RedundantSuppression"})
    public static FragmentSummaryBinding bind(View view) {
        // id follows each lookup so the error path can name the child that broke out.
        int id;
        // Every required child must be present; the first missing one is reported by name.
        missingId: {
            id = R.id.card_component_container;
            FlexboxLayout cardComponentContainer;
            cardComponentContainer = (FlexboxLayout) ViewBindings.findChildViewById(view, id);
            if (cardComponentContainer == null) {
                break missingId;
            }

            id = R.id.container_hitokoto;
            FragmentContainerView containerHitokoto;
            containerHitokoto = (FragmentContainerView) ViewBindings.findChildViewById(view, id);
            if (containerHitokoto == null) {
                break missingId;
            }

            id = R.id.container_week;
            FragmentContainerView containerWeek;
            containerWeek = (FragmentContainerView) ViewBindings.findChildViewById(view, id);
            if (containerWeek == null) {
                break missingId;
            }

            id = R.id.image_banner;
            ImageView imageBanner;
            imageBanner = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageBanner == null) {
                break missingId;
            }

            // Fetched as a plain View with no cast, so any view class under this id passes this
            // step.
            id = R.id.layout_settings;
            View layoutSettings;
            layoutSettings = ViewBindings.findChildViewById(view, id);
            if (layoutSettings == null) {
                break missingId;
            }
            // Any exception ItemFooterBinding.bind throws propagates out of this bind. It runs
            // before refresh_layout and view_placeholder are checked, so a fault inside the
            // included view is reported ahead of those.
            ItemFooterBinding.bind(layoutSettings);

            id = R.id.refresh_layout;
            SwipeRefreshLayout refreshLayout;
            refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.view_placeholder;
            Space viewPlaceholder;
            viewPlaceholder = (Space) ViewBindings.findChildViewById(view, id);
            if (viewPlaceholder == null) {
                break missingId;
            }

            // The root cast comes last; a non-ConstraintLayout root throws ClassCastException only
            // after every lookup has passed.
            return new FragmentSummaryBinding((ConstraintLayout) view, containerWeek,
                    refreshLayout);
        }
        // Example: with view_placeholder missing, all earlier lookups and the footer bind succeed,
        // then id is R.id.view_placeholder and the message names it.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
