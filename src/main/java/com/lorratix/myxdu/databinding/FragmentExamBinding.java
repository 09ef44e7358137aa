/*
 * Binds the fragment_exam layout, whose root is itself a StateLayout containing the exam
 * RecyclerView. bind finds rec_view_exam under the root and throws a NullPointerException naming
 * it if it is absent. Otherwise bind builds the binding.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.statelayout.StateLayout;
import com.lorratix.myxdu.R;

public final class FragmentExamBinding implements ViewBinding {
  @NonNull
  public final StateLayout rootView;

  @NonNull
  public final RecyclerView examRecyclerView;

  public FragmentExamBinding(@NonNull StateLayout rootView,
      @NonNull RecyclerView examRecyclerView) {
    this.rootView = rootView;
    this.examRecyclerView = examRecyclerView;
  }

  /**
   * Returns StateLayout rather than View, so callers can use the StateLayout's own methods on the
   * root without a cast.
   */
  @Override
  @NonNull
  public final StateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExamBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_exam, null, false));
  }

  @NonNull
  public static FragmentExamBinding bind(@NonNull View rootView) {
    // Set before the lookup, so the throw below can report which ID failed.
    int id;
    missingId: {
      id = R.id.rec_view_exam;
      RecyclerView examRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (examRecyclerView == null) {
        break missingId;
      }

      // The root cast requires the layout to start with a StateLayout.
      return new FragmentExamBinding((StateLayout) rootView, examRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
