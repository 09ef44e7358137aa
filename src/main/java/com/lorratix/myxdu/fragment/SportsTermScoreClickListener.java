/*
 * On a click, asks the held fragment's view model to load the term score for the fragment's user
 * ID.
 */
package com.lorratix.myxdu.fragment;

import android.view.View;

public final class SportsTermScoreClickListener implements View.OnClickListener {
    public final SportsTermScoreFragment fragment;

    @Override
    public final void onClick(View view) {
        SportsTermScoreFragment.Companion companion = SportsTermScoreFragment.Companion;
        SportsTermScoreFragment fragment = this.fragment;
        // userId is read through getValue and unboxed from a Number to an int before the call.
        fragment.getViewModel().loadTermScore(((Number) fragment.userId.getValue()).intValue());
    }

    public SportsTermScoreClickListener(SportsTermScoreFragment fragment) {
        this.fragment = fragment;
    }
}
