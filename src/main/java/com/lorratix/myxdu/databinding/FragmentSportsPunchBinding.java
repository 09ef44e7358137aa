/*
 * Binds a sports-punch screen whose root is itself a StateLayout holding a tab strip and a
 * ViewPager2. bind uses the root as the stateLayout field and looks up the two children, throwing
 * with the name of the first missing one.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.drake.statelayout.StateLayout;
import com.google.android.material.tabs.TabLayout;
import com.lorratix.myxdu.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentSportsPunchBinding implements ViewBinding {
    public final StateLayout rootView;

    public final StateLayout stateLayout;

    public final TabLayout tabSportsSign;

    public final ViewPager2 viewPagerSportsSign;

    public FragmentSportsPunchBinding(StateLayout rootView, StateLayout stateLayout,
            TabLayout tabSportsSign, ViewPager2 viewPagerSportsSign) {
        this.rootView = rootView;
        this.stateLayout = stateLayout;
        this.tabSportsSign = tabSportsSign;
        this.viewPagerSportsSign = viewPagerSportsSign;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static FragmentSportsPunchBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_sports_punch, null, false));
    }

    @SuppressWarnings({"unused", "RedundantSuppression"})
    public static FragmentSportsPunchBinding bind(View view) {
        int id;
        // Every required child must be present; the first missing one is reported by name.
        missingId: {
            // The root doubles as stateLayout, so rootView and stateLayout refer to the same
            // object. A root of any other class throws ClassCastException here, before any child
            // lookup.
            StateLayout stateLayout = (StateLayout) view;
            id = R.id.tab_sports_sign;
            TabLayout tabSportsSign;
            tabSportsSign = (TabLayout) ViewBindings.findChildViewById(view, id);
            if (tabSportsSign == null) {
                break missingId;
            }

            id = R.id.view_pager_sports_sign;
            ViewPager2 viewPagerSportsSign;
            viewPagerSportsSign = (ViewPager2) ViewBindings.findChildViewById(view, id);
            if (viewPagerSportsSign == null) {
                break missingId;
            }

            // The root is cast again for rootView; since it is the same object cast above, this
            // cannot fail once the first cast has passed.
            return new FragmentSportsPunchBinding((StateLayout) view, stateLayout, tabSportsSign,
                    viewPagerSportsSign);
        }
        // Example: when view_pager_sports_sign is absent, the tab lookup succeeds, id becomes
        // R.id.view_pager_sports_sign, and that resource name is reported.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
