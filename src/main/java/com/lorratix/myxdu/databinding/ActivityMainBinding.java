/*
 * Gives typed access to the activity_main layout, keeping the root ConstraintLayout and a
 * BottomNavigationView. inflate builds a parentless tree and passes it to bind. bind requires both
 * a fragment_container FrameLayout and the navigation view under the root. It stores only the
 * navigation view, and throws a NullPointerException naming the first missing ID.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lorratix.myxdu.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BottomNavigationView viewNavigation;

  public ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull BottomNavigationView viewNavigation) {
    this.rootView = rootView;
    this.viewNavigation = viewNavigation;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_main, null, false));
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing-ID check.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      // fragment_container must exist for binding to succeed, but its reference is not stored.
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.view_navigation;
      BottomNavigationView viewNavigation = ViewBindings.findChildViewById(rootView, id);
      if (viewNavigation == null) {
        break missingId;
      }

      return new ActivityMainBinding(rootView1, viewNavigation);
    }
    // id is still the value from the failed lookup, so the message names fragment_container or
    // view_navigation, whichever failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
