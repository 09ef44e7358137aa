/*
 * Binds the sports score screen: a StateLayout root wrapping a term summary card, a horizontally
 * scrolling chip group of terms, a RecyclerView and several TextViews. inflate builds a detached
 * tree and hands it to bind. bind looks up ten ids in order, requiring tv_score along with the
 * nine children it stores, and throws naming the first id it cannot find. The root and a second
 * StateLayout found among its descendants are kept as separate fields.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.lorratix.myxdu.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentSportsScoreBinding implements ViewBinding {
    public final StateLayout rootView;

    public final MaterialCardView cardTermSummary;

    public final ChipGroup chipGroupTerm;

    public final TextView description;

    public final HorizontalScrollView hsvTerm;

    public final RecyclerView recViewSportsScore;

    public final TextView score;

    public final StateLayout stateLayout;

    public final TextView termGrade;

    public final TextView termName;

    public FragmentSportsScoreBinding(StateLayout rootView, MaterialCardView cardTermSummary,
            ChipGroup chipGroupTerm, TextView description, HorizontalScrollView hsvTerm,
            RecyclerView recViewSportsScore, TextView score, StateLayout stateLayout,
            TextView termGrade, TextView termName) {
        this.rootView = rootView;
        this.cardTermSummary = cardTermSummary;
        this.chipGroupTerm = chipGroupTerm;
        this.description = description;
        this.hsvTerm = hsvTerm;
        this.recViewSportsScore = recViewSportsScore;
        this.score = score;
        this.stateLayout = stateLayout;
        this.termGrade = termGrade;
        this.termName = termName;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * With no parent supplied, the root's layout_ attributes are dropped and the caller must
     * attach getRoot itself.
     */
    public static FragmentSportsScoreBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_sports_score, null, false));
    }

    @SuppressWarnings({"unused", "RedundantSuppression"})
    public static FragmentSportsScoreBinding bind(View view) {
        // id is reassigned before each lookup, so it always names the child whose absence
        // triggered a break.
        int id;
        // Every required child must be present; the first missing one is reported by name.
        missingId: {
            id = R.id.card_term_summary;
            MaterialCardView cardTermSummary;
            cardTermSummary = (MaterialCardView) ViewBindings.findChildViewById(view, id);
            if (cardTermSummary == null) {
                break missingId;
            }

            id = R.id.chip_group_term;
            ChipGroup chipGroupTerm;
            chipGroupTerm = (ChipGroup) ViewBindings.findChildViewById(view, id);
            if (chipGroupTerm == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description;
            description = (TextView) ViewBindings.findChildViewById(view, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.hsv_term;
            HorizontalScrollView hsvTerm;
            hsvTerm = (HorizontalScrollView) ViewBindings.findChildViewById(view, id);
            if (hsvTerm == null) {
                break missingId;
            }

            id = R.id.rec_view_sports_score;
            RecyclerView recViewSportsScore;
            recViewSportsScore = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recViewSportsScore == null) {
                break missingId;
            }

            id = R.id.score;
            TextView score;
            score = (TextView) ViewBindings.findChildViewById(view, id);
            if (score == null) {
                break missingId;
            }

            // Unlike the root, this StateLayout is found by id among the root's descendants, so
            // rootView and stateLayout can refer to different views.
            id = R.id.state_layout;
            StateLayout stateLayout;
            stateLayout = (StateLayout) ViewBindings.findChildViewById(view, id);
            if (stateLayout == null) {
                break missingId;
            }

            id = R.id.term_grade;
            TextView termGrade;
            termGrade = (TextView) ViewBindings.findChildViewById(view, id);
            if (termGrade == null) {
                break missingId;
            }

            id = R.id.term_name;
            TextView termName;
            termName = (TextView) ViewBindings.findChildViewById(view, id);
            if (termName == null) {
                break missingId;
            }

            // tv_score is required too. Because it is checked last, it is reported only when every
            // earlier id is present.
            id = R.id.tv_score;
            TextView tvScore;
            tvScore = (TextView) ViewBindings.findChildViewById(view, id);
            if (tvScore == null) {
                break missingId;
            }

            // Casting the root to StateLayout happens after all ten lookups; a root of another
            // class throws ClassCastException here.
            return new FragmentSportsScoreBinding((StateLayout) view, cardTermSummary, chipGroupTerm,
                    description, hsvTerm, recViewSportsScore, score, stateLayout, termGrade,
                    termName);
        }
        // Example: if chip_group_term and term_name are both missing, the checks stop at
        // chip_group_term, so the message names that id. Fixing it lets the next bind reach and
        // report term_name.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
