/*
 * Binds a layout whose root is itself a StateLayout wrapping one RecyclerView. inflate builds
 * R.layout.activity_unscheduled_course, and bind requires rec_view_timetable_unscheduled, throwing
 * with its resource name if it is absent.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drake.statelayout.StateLayout;
import com.lorratix.myxdu.R;

public final class ActivityUnscheduledCourseBinding implements ViewBinding {
  @NonNull
  public final StateLayout rootView;

  @NonNull
  public final RecyclerView recViewTimetableUnscheduled;

  public ActivityUnscheduledCourseBinding(@NonNull StateLayout rootView,
      @NonNull RecyclerView recViewTimetableUnscheduled) {
    this.rootView = rootView;
    this.recViewTimetableUnscheduled = recViewTimetableUnscheduled;
  }

  /**
   * getRoot narrows its return type to StateLayout, so callers can use the state container API on
   * the root without a cast.
   */
  @Override
  @NonNull
  public final StateLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUnscheduledCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_unscheduled_course, null, false));
  }

  @NonNull
  public static ActivityUnscheduledCourseBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.rec_view_timetable_unscheduled;
      // ViewBindings searches the children of rootView, so the RecyclerView must be a descendant
      // and cannot be the root itself.
      RecyclerView recViewTimetableUnscheduled = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recViewTimetableUnscheduled == null) {
        break missingId;
      }

      // The root is cast rather than checked, so a root of another type throws ClassCastException
      // after the lookup succeeds.
      return new ActivityUnscheduledCourseBinding((StateLayout) rootView,
          recViewTimetableUnscheduled);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
