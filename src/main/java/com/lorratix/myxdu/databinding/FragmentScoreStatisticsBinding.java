/*
 * Binds the score statistics screen: a ConstraintLayout root holding a bar chart, two
 * RecyclerViews and three StateLayouts. inflate builds the tree without a parent and delegates to
 * bind. bind resolves nine ids in order, requiring three card containers as well as the six
 * widgets it stores, and throws on the first id it cannot find. Every field is final and fixed at
 * construction, and getRoot exposes the root for attaching.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.github.mikephil.charting.charts.BarChart;
import com.google.android.material.card.MaterialCardView;
import com.lorratix.myxdu.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentScoreStatisticsBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final BarChart chartScoreDistribution;

    public final RecyclerView recRank;

    public final RecyclerView recScoreStatistics;

    public final StateLayout stateLayoutChart;

    public final StateLayout stateLayoutRank;

    public final StateLayout stateLayoutStatistics;

    public FragmentScoreStatisticsBinding(ConstraintLayout rootView, BarChart chartScoreDistribution,
            RecyclerView recRank, RecyclerView recScoreStatistics, StateLayout stateLayoutChart,
            StateLayout stateLayoutRank, StateLayout stateLayoutStatistics) {
        this.rootView = rootView;
        this.chartScoreDistribution = chartScoreDistribution;
        this.recRank = recRank;
        this.recScoreStatistics = recScoreStatistics;
        this.stateLayoutChart = stateLayoutChart;
        this.stateLayoutRank = stateLayoutRank;
        this.stateLayoutStatistics = stateLayoutStatistics;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static FragmentScoreStatisticsBinding inflate(LayoutInflater inflater) {
        // The root comes back without a parent and without its own layout_ attributes applied;
        // whoever displays it must attach getRoot.
        return bind(inflater.inflate(R.layout.fragment_score_statistics, null, false));
    }

    @SuppressWarnings({"unused", "RedundantSuppression"})
    public static FragmentScoreStatisticsBinding bind(View view) {
        // Each assignment to id happens before its lookup, so a break leaves id pointing at the
        // child that came back null.
        int id;
        // Every required child must be present; the first missing one is reported by name.
        missingId: {
            // The three cards are looked up first, so a layout missing a card fails before any
            // chart or list is examined.
            id = R.id.card_graph;
            MaterialCardView cardGraph;
            cardGraph = (MaterialCardView) ViewBindings.findChildViewById(view, id);
            if (cardGraph == null) {
                break missingId;
            }

            id = R.id.card_rank;
            MaterialCardView cardRank;
            cardRank = (MaterialCardView) ViewBindings.findChildViewById(view, id);
            if (cardRank == null) {
                break missingId;
            }

            id = R.id.card_statistics;
            MaterialCardView cardStatistics;
            cardStatistics = (MaterialCardView) ViewBindings.findChildViewById(view, id);
            if (cardStatistics == null) {
                break missingId;
            }

            id = R.id.chart_score_distribution;
            BarChart chartScoreDistribution;
            chartScoreDistribution = (BarChart) ViewBindings.findChildViewById(view, id);
            if (chartScoreDistribution == null) {
                break missingId;
            }

            id = R.id.rec_rank;
            RecyclerView recRank;
            recRank = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recRank == null) {
                break missingId;
            }

            id = R.id.rec_score_statistics;
            RecyclerView recScoreStatistics;
            recScoreStatistics = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recScoreStatistics == null) {
                break missingId;
            }

            // Lookup goes by id alone and the result is cast directly. A view of another class
            // under this id throws ClassCastException rather than taking the missing-id path.
            id = R.id.state_layout_chart;
            StateLayout stateLayoutChart;
            stateLayoutChart = (StateLayout) ViewBindings.findChildViewById(view, id);
            if (stateLayoutChart == null) {
                break missingId;
            }

            id = R.id.state_layout_rank;
            StateLayout stateLayoutRank;
            stateLayoutRank = (StateLayout) ViewBindings.findChildViewById(view, id);
            if (stateLayoutRank == null) {
                break missingId;
            }

            id = R.id.state_layout_statistics;
            StateLayout stateLayoutStatistics;
            stateLayoutStatistics = (StateLayout) ViewBindings.findChildViewById(view, id);
            if (stateLayoutStatistics == null) {
                break missingId;
            }

            // The root cast runs last, after all nine lookups have succeeded.
            return new FragmentScoreStatisticsBinding((ConstraintLayout) view,
                    chartScoreDistribution, recRank, recScoreStatistics, stateLayoutChart,
                    stateLayoutRank, stateLayoutStatistics);
        }
        // Only a break reaches here. If card_rank alone is missing, card_graph passes and
        // card_rank returns null, so id stays R.id.card_rank and the message ends with
        // id/card_rank. Later ids such as rec_rank are never checked.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
