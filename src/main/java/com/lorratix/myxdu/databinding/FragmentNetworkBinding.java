/*
 * Binds the network screen's layout, rooted in a LinearLayout, to its list and its state layout.
 * bind checks the list, then the state layout, and throws a NullPointerException with the resource
 * name of the first id it cannot find. inflate builds an unattached tree and routes it through the
 * same checks.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.lorratix.myxdu.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentNetworkBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final RecyclerView networkRecView;

  public final StateLayout stateLayout;

  public FragmentNetworkBinding(LinearLayout rootView,
      RecyclerView networkRecView, StateLayout stateLayout) {
    this.rootView = rootView;
    this.networkRecView = networkRecView;
    this.stateLayout = stateLayout;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FragmentNetworkBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_network, null, false));
  }

  public static FragmentNetworkBinding bind(View rootView) {
    // A missing required view breaks out of the block with its id.
    int id;
    missingId: {
      // Checked first: with both views missing, the error names rec_view_network.
      id = R.id.rec_view_network;
      RecyclerView networkRecView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (networkRecView == null) {
        break missingId;
      }

      id = R.id.state_layout;
      StateLayout stateLayout = (StateLayout) ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root is of
      // another type.
      return new FragmentNetworkBinding((LinearLayout) rootView, networkRecView, stateLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
