/*
 * Checks that the sports punch widget layout contains its eight expected children and wraps its
 * LinearLayout root. bind looks each id up in order and throws with the first missing one. The
 * resulting holder exposes only the root, so code filling the widget must reach the counts, place,
 * time and refresh icon through their ids.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorratix.myxdu.R;

public final class AppwidgetSportsPunchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public AppwidgetSportsPunchBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AppwidgetSportsPunchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the result is detached, and getRoot() returns that same LinearLayout.
    return bind(inflater.inflate(R.layout.appwidget_sports_punch, null, false));
  }

  @NonNull
  public static AppwidgetSportsPunchBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Order matters only for the message. With punch_time and tv_all both missing, the break at
    // punch_time wins and id names it.
    missingId: {
      id = R.id.iv_refresh_punch_record;
      ImageView ivRefreshPunchRecord = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRefreshPunchRecord == null) {
        break missingId;
      }

      id = R.id.layout_valid;
      RelativeLayout layoutValid = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutValid == null) {
        break missingId;
      }

      id = R.id.punch_place;
      TextView punchPlace = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (punchPlace == null) {
        break missingId;
      }

      id = R.id.punch_time;
      TextView punchTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (punchTime == null) {
        break missingId;
      }

      id = R.id.total_punch_count;
      TextView totalPunchCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (totalPunchCount == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_valid;
      TextView tvValid = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvValid == null) {
        break missingId;
      }

      id = R.id.valid_punch_count;
      TextView validPunchCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (validPunchCount == null) {
        break missingId;
      }

      // All eight looked-up views are dropped here and only the cast root is stored. A root of
      // another type throws ClassCastException.
      return new AppwidgetSportsPunchBinding((LinearLayout) rootView);
    }
    // Builds text such as com.lorratix.myxdu:id/valid_punch_count from the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
