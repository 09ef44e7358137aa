/*
 * Wraps an inflated score-details dialog layout, holding typed references to its root
 * ConstraintLayout and five named children. inflate builds the view tree and hands it to bind.
 * bind looks up each required child by id in a fixed order, then either builds the binding or
 * throws naming the first absent id. Callers use getRoot to get the view they attach or show.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import com.lorratix.myxdu.R;

import androidx.viewbinding.ViewBinding;

import me.aurelion.x.ui.view.watermark.WaterMarkView;

public final class FragmentScoreDetailsDialogBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TextView courseType;

    public final TabLayout tabDetails;

    public final TextView title;

    public final ViewPager2 viewPager;

    public final WaterMarkView waterMarkView;

    public FragmentScoreDetailsDialogBinding(ConstraintLayout rootView, TextView courseType,
            TabLayout tabDetails, TextView title, ViewPager2 viewPager,
            WaterMarkView waterMarkView) {
        this.rootView = rootView;
        this.courseType = courseType;
        this.tabDetails = tabDetails;
        this.title = title;
        this.viewPager = viewPager;
        this.waterMarkView = waterMarkView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static FragmentScoreDetailsDialogBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns a detached root. With no parent to supply
        // LayoutParams, LayoutInflater ignores the root element's layout_ attributes, and the
        // caller must add getRoot to a container itself.
        return bind(inflater.inflate(R.layout.fragment_score_details_dialog, null, false));
    }

    @SuppressWarnings({"unused", "RedundantSuppression"})
    public static FragmentScoreDetailsDialogBinding bind(View view) {
        // id always holds the lookup most recently tried, so after a break it names exactly the
        // child that was missing.
        int id;
        // Every required child must be present; the first missing one is reported by name.
        missingId: {
            id = R.id.course_type;
            TextView courseType;
            courseType = (TextView) ViewBindings.findChildViewById(view, id);
            if (courseType == null) {
                break missingId;
            }

            // flex_layout and top_bar belong to the required set, so if either is absent the bind
            // fails like it does for any other child.
            id = R.id.flex_layout;
            FlexboxLayout flexLayout;
            flexLayout = (FlexboxLayout) ViewBindings.findChildViewById(view, id);
            if (flexLayout == null) {
                break missingId;
            }

            id = R.id.tab_details;
            TabLayout tabDetails;
            tabDetails = (TabLayout) ViewBindings.findChildViewById(view, id);
            if (tabDetails == null) {
                break missingId;
            }

            id = R.id.top_bar;
            ImageView topBar;
            topBar = (ImageView) ViewBindings.findChildViewById(view, id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.tv_score_details_dialog_title;
            TextView title;
            title = (TextView) ViewBindings.findChildViewById(view, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.view_pager_score_details;
            ViewPager2 viewPager;
            viewPager = (ViewPager2) ViewBindings.findChildViewById(view, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.waterMark_view;
            WaterMarkView waterMarkView;
            waterMarkView = (WaterMarkView) ViewBindings.findChildViewById(view, id);
            if (waterMarkView == null) {
                break missingId;
            }

            // This cast runs only after every child is found; if the layout's top element is not a
            // ConstraintLayout it throws ClassCastException instead of the missing-id exception.
            return new FragmentScoreDetailsDialogBinding((ConstraintLayout) view, courseType,
                    tabDetails, title, viewPager, waterMarkView);
        }
        // Reached only through a break. For example, if a layout lacks tab_details, the lookups
        // pass course_type and flex_layout and then break with id = R.id.tab_details.
        // getResourceName then yields a package:type/entry string ending in id/tab_details for the
        // message.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
