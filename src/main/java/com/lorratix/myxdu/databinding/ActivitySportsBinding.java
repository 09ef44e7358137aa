/*
 * Exposes the sports screen's bottom navigation bar on a CoordinatorLayout root. bind first
 * requires the fragment container to exist, then casts the root, then finds the navigation view.
 * The container is checked but not stored, so code that hosts fragments in it has to find it by
 * its id.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lorratix.myxdu.R;

public final class ActivitySportsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final BottomNavigationView navSports;

  public ActivitySportsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomNavigationView navSports) {
    this.rootView = rootView;
    this.navSports = navSports;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySportsBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_sports, null, false));
  }

  @NonNull
  public static ActivitySportsBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.layout_frag_container;
      FragmentContainerView layoutFragContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (layoutFragContainer == null) {
        break missingId;
      }

      // The cast is placed between lookups. A missing container reports its id first, while a root
      // that is not a CoordinatorLayout but does hold the container throws ClassCastException
      // before nav_sports is checked.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = R.id.nav_sports;
      BottomNavigationView navSports = (BottomNavigationView) ViewBindings.findChildViewById(rootView, id);
      if (navSports == null) {
        break missingId;
      }

      return new ActivitySportsBinding(rootLayout, navSports);
    }
    // id still holds the failed lookup, giving com.lorratix.myxdu:id/nav_sports when only the bar
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
