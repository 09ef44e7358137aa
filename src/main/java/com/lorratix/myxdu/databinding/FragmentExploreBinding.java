/*
 * Binds the fragment_explore layout, a ConstraintLayout root holding a RecyclerView, a StateLayout
 * and a MaterialToolbar. bind checks rec_view_explore, state_layout and toolbar in that order and
 * throws a NullPointerException naming the first absent one. The RecyclerView and StateLayout are
 * stored, while the toolbar is only checked.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.statelayout.StateLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.lorratix.myxdu.R;

public final class FragmentExploreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind sets it from the root cast, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView exploreRecyclerView;

  @NonNull
  public final StateLayout stateLayout;

  public FragmentExploreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull RecyclerView exploreRecyclerView,
      @NonNull StateLayout stateLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.exploreRecyclerView = exploreRecyclerView;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExploreBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_explore, null, false));
  }

  @NonNull
  public static FragmentExploreBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a ConstraintLayout therefore fails
      // here with ClassCastException before any missing child could be reported.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.rec_view_explore;
      RecyclerView exploreRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (exploreRecyclerView == null) {
        break missingId;
      }

      // state_layout is found under the root, so in this layout the StateLayout is a child rather
      // than the root.
      id = R.id.state_layout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      // The toolbar must exist for bind to succeed, though the binding does not keep it.
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentExploreBinding((ConstraintLayout) rootView, contentLayout,
          exploreRecyclerView, stateLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
