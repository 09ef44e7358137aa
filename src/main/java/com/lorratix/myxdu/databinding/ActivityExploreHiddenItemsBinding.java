/*
 * Gives typed access to the activity_explore_hidden_items layout. inflate builds a parentless tree
 * and passes it to bind. bind requires three views under the root: a tips text view, a list and a
 * state layout. It keeps only the list and the state layout, beside the root ConstraintLayout. A
 * missing view stops binding with a NullPointerException naming that ID.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drake.statelayout.StateLayout;
import com.lorratix.myxdu.R;

public final class ActivityExploreHiddenItemsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recViewHiddenItems;

  @NonNull
  public final StateLayout stateLayout;

  public ActivityExploreHiddenItemsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recViewHiddenItems, @NonNull StateLayout stateLayout) {
    this.rootView = rootView;
    this.recViewHiddenItems = recViewHiddenItems;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExploreHiddenItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_explore_hidden_items, null, false));
  }

  @NonNull
  public static ActivityExploreHiddenItemsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The tips TextView is checked so that the layout must contain it, but no field holds it.
      id = R.id.hidden_items_tips;
      TextView hiddenItemsTips = ViewBindings.findChildViewById(rootView, id);
      if (hiddenItemsTips == null) {
        break missingId;
      }

      id = R.id.rec_view_hidden_items;
      RecyclerView recViewHiddenItems = ViewBindings.findChildViewById(rootView, id);
      if (recViewHiddenItems == null) {
        break missingId;
      }

      id = R.id.state_layout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails this cast with
      // ClassCastException.
      return new ActivityExploreHiddenItemsBinding((ConstraintLayout) rootView,
          recViewHiddenItems, stateLayout);
    }
    // Only the first missing ID in lookup order is reported, so an absent hidden_items_tips hides
    // any later gaps.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
