/*
 * Binds the library summary screen's layout to typed references for its list and its state layout.
 * inflate creates the tree without a parent and passes it to bind. bind checks three children in a
 * fixed order, stops at the first one that is absent, and reports that id by resource name in a
 * NullPointerException.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.google.android.material.card.MaterialCardView;
import com.lorratix.myxdu.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentLibraryMeBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final RecyclerView libraryRecView;

  public final StateLayout stateLayout;

  public FragmentLibraryMeBinding(ConstraintLayout rootView,
      RecyclerView libraryRecView, StateLayout stateLayout) {
    this.rootView = rootView;
    this.libraryRecView = libraryRecView;
    this.stateLayout = stateLayout;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FragmentLibraryMeBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_library_me, null, false));
  }

  public static FragmentLibraryMeBinding bind(View rootView) {
    // A missing required view breaks out of the block with its id.
    int id;
    missingId: {
      // The summary card must exist for bind to succeed, but the binding keeps no field for it.
      id = R.id.card_library_summary;
      MaterialCardView cardLibrarySummary = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardLibrarySummary == null) {
        break missingId;
      }

      id = R.id.rec_view_library_me;
      RecyclerView libraryRecView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (libraryRecView == null) {
        break missingId;
      }

      // Here the state layout is a child found below the ConstraintLayout root, not the root
      // itself.
      id = R.id.state_layout;
      StateLayout stateLayout = (StateLayout) ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      return new FragmentLibraryMeBinding((ConstraintLayout) rootView, libraryRecView,
          stateLayout);
    }
    // Example: if both the list and the state layout are absent, only rec_view_library_me is
    // named, because it is checked before state_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
