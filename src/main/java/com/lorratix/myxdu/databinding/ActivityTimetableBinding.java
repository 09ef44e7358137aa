/*
 * Gives typed access to a TimetableView and a WeekView from the timetable library inside a
 * ConstraintLayout root. inflate builds R.layout.activity_timetable, and bind finds both views,
 * timetable first, before constructing the holder. A missing view aborts with its resource name.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorratix.myxdu.R;
import com.lorratix.timetableview.view.timetableview.TimetableView;
import com.lorratix.timetableview.view.weekview.WeekView;

public final class ActivityTimetableBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TimetableView timetableView;

  @NonNull
  public final WeekView weekView;

  public ActivityTimetableBinding(@NonNull ConstraintLayout rootView,
      @NonNull TimetableView timetableView, @NonNull WeekView weekView) {
    this.rootView = rootView;
    this.timetableView = timetableView;
    this.weekView = weekView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimetableBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_timetable, null, false));
  }

  @NonNull
  public static ActivityTimetableBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // If both views are missing, the exception names timetable_view, because the first failed
    // lookup breaks out before week_view is tried.
    missingId: {
      id = R.id.timetable_view;
      TimetableView timetableView = (TimetableView) ViewBindings.findChildViewById(rootView, id);
      if (timetableView == null) {
        break missingId;
      }

      id = R.id.week_view;
      WeekView weekView = (WeekView) ViewBindings.findChildViewById(rootView, id);
      if (weekView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes last and throws ClassCastException if the layout root
      // has another type.
      return new ActivityTimetableBinding((ConstraintLayout) rootView, timetableView, weekView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
