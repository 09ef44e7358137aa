/*
 * Binds the campus network screen's layout: a pie chart from the MPAndroidChart library, a list
 * and a state layout under a ConstraintLayout root. inflate produces a detached tree. bind checks
 * the chart, the list and the state layout in that order, failing on the first absent one with a
 * NullPointerException carrying its resource name.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.github.mikephil.charting.charts.PieChart;
import com.lorratix.myxdu.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentNetworkCampusBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * bind casts the found view to this type, so the layout must declare this id as a PieChart or a
   * subclass, or bind throws ClassCastException.
   */
  public final PieChart campusChart;

  public final RecyclerView campusRecView;

  public final StateLayout stateLayout;

  public FragmentNetworkCampusBinding(ConstraintLayout rootView,
      PieChart campusChart, RecyclerView campusRecView,
      StateLayout stateLayout) {
    this.rootView = rootView;
    this.campusChart = campusChart;
    this.campusRecView = campusRecView;
    this.stateLayout = stateLayout;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FragmentNetworkCampusBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_network_campus, null, false));
  }

  public static FragmentNetworkCampusBinding bind(View rootView) {
    // A missing required view breaks out of the block with its id.
    int id;
    missingId: {
      id = R.id.chart_network_campus;
      PieChart campusChart = (PieChart) ViewBindings.findChildViewById(rootView, id);
      if (campusChart == null) {
        break missingId;
      }

      id = R.id.rec_view_network_campus;
      RecyclerView campusRecView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (campusRecView == null) {
        break missingId;
      }

      id = R.id.state_layout;
      StateLayout stateLayout = (StateLayout) ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      return new FragmentNetworkCampusBinding((ConstraintLayout) rootView, campusChart,
          campusRecView, stateLayout);
    }
    // Example: a layout lacking only state_layout passes the first two checks, and the message
    // ends in id/state_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
