/*
 * On a click, asks the sports punch view model of the held fragment to fetch term punch
 * information for the fragment's user ID.
 */
package com.lorratix.myxdu.fragment;

import android.view.View;

import com.lorratix.myxdu.viewmodel.SportPunchViewModel;

public final class SportsPunchClickListener implements View.OnClickListener {
    public final SportsPunchFragment fragment;

    @Override
    public final void onClick(View view) {
        SportsPunchFragment.Companion companion = SportsPunchFragment.Companion;
        // Both the view model and the user ID are read through getValue on the fragment's fields,
        // and the ID is unboxed from a Number with intValue.
        SportsPunchFragment fragment = this.fragment;
        ((SportPunchViewModel) fragment.viewModel.getValue()).getPunchTermInfo(((Number) fragment.userId.getValue()).intValue());
    }

    public SportsPunchClickListener(SportsPunchFragment fragment) {
        this.fragment = fragment;
    }
}
