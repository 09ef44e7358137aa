/*
 * Gives typed access to the activity_open_source layout, whose root ConstraintLayout holds a
 * single required RecyclerView. inflate builds a parentless tree and passes it to bind. bind looks
 * up that list and wraps it with the root. If the list is not found, bind throws a
 * NullPointerException naming rec_view_open_source.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorratix.myxdu.R;

public final class ActivityOpenSourceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recViewOpenSource;

  public ActivityOpenSourceBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recViewOpenSource) {
    this.rootView = rootView;
    this.recViewOpenSource = recViewOpenSource;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_open_source, null, false));
  }

  @NonNull
  public static ActivityOpenSourceBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, any failure here always reports rec_view_open_source.
    missingId: {
      id = R.id.rec_view_open_source;
      RecyclerView recViewOpenSource = ViewBindings.findChildViewById(rootView, id);
      if (recViewOpenSource == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; otherwise this cast throws ClassCastException.
      return new ActivityOpenSourceBinding((ConstraintLayout) rootView, recViewOpenSource);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
