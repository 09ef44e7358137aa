/*
 * Validates the timetable widget layout and wraps its LinearLayout root. bind requires the
 * next-day icon, the course ListView and the date text in that order, then builds a holder that
 * keeps only the root, so the three children serve purely as a presence check.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorratix.myxdu.R;

public final class AppwidgetTimetableBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public AppwidgetTimetableBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AppwidgetTimetableBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.appwidget_timetable, null, false));
  }

  @NonNull
  public static AppwidgetTimetableBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // A missing lv_course reaches the throw with id = R.id.lv_course, because iv_next_day was
    // already found.
    missingId: {
      id = R.id.iv_next_day;
      ImageView ivNextDay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNextDay == null) {
        break missingId;
      }

      id = R.id.lv_course;
      ListView lvCourse = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (lvCourse == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // The LinearLayout cast follows the three checks, and a different root type throws
      // ClassCastException.
      return new AppwidgetTimetableBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
