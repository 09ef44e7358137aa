/*
 * Holds the fragment it was built with, and on each click calls that fragment's loadScores to
 * reload its personal scores.
 */
package com.lorratix.myxdu.fragment;

import android.view.View;

public final class PersonalScoreDetailsClickListener implements View.OnClickListener {
    public final PersonalScoreDetailsFragment fragment;

    @Override
    public final void onClick(View view) {
        PersonalScoreDetailsFragment.Companion companion = PersonalScoreDetailsFragment.Companion;
        PersonalScoreDetailsFragment fragment = this.fragment;
        fragment.loadScores();
    }

    public PersonalScoreDetailsClickListener(PersonalScoreDetailsFragment fragment) {
        this.fragment = fragment;
    }
}
