package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drake.statelayout.StateLayout;
import com.lorratix.myxdu.R;

/**
 * Gives typed access to the activity_rearranged_course layout, whose root is a StateLayout rather
 * than a ConstraintLayout. inflate builds a parentless tree and passes it to bind. bind requires
 * one RecyclerView under that root and stores it with the root. If the list is missing, bind
 * throws a NullPointerException naming it.
 */
public final class ActivityRearrangedCourseBinding implements ViewBinding {
  @NonNull
  public final StateLayout rootView;

  @NonNull
  public final RecyclerView recViewCoursesRearranged;

  public ActivityRearrangedCourseBinding(@NonNull StateLayout rootView,
      @NonNull RecyclerView recViewCoursesRearranged) {
    this.rootView = rootView;
    this.recViewCoursesRearranged = recViewCoursesRearranged;
  }

  /**
   * Narrows the return type to StateLayout, so callers can use StateLayout methods on the root
   * without casting.
   */
  @Override
  @NonNull
  public final StateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRearrangedCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_rearranged_course, null, false));
  }

  @NonNull
  public static ActivityRearrangedCourseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rec_view_courses_rearranged;
      RecyclerView recViewCoursesRearranged = ViewBindings.findChildViewById(rootView, id);
      if (recViewCoursesRearranged == null) {
        break missingId;
      }

      // The layout's root must be a StateLayout, otherwise this cast throws ClassCastException
      // after the list lookup succeeds.
      return new ActivityRearrangedCourseBinding((StateLayout) rootView, recViewCoursesRearranged);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
