/*
 * Gives typed access to the activity_library layout: a TabLayout and a ViewPager2 under a root
 * ConstraintLayout. inflate builds a parentless tree and passes it to bind. bind finds both
 * children and wraps them with the root. If either is not found, bind throws a
 * NullPointerException whose message carries that view's resource name.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.lorratix.myxdu.R;

public final class ActivityLibraryBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabLibrary;

  @NonNull
  public final ViewPager2 viewPagerLibrary;

  public ActivityLibraryBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabLibrary,
      @NonNull ViewPager2 viewPagerLibrary) {
    this.rootView = rootView;
    this.tabLibrary = tabLibrary;
    this.viewPagerLibrary = viewPagerLibrary;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_library, null, false));
  }

  @NonNull
  public static ActivityLibraryBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go tab first, then pager. A break leaves id on the failing one, which is what the
    // message reports.
    missingId: {
      id = R.id.tab_library;
      TabLayout tabLibrary = ViewBindings.findChildViewById(rootView, id);
      if (tabLibrary == null) {
        break missingId;
      }

      id = R.id.view_pager_library;
      ViewPager2 viewPagerLibrary = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerLibrary == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout, otherwise it throws
      // ClassCastException.
      return new ActivityLibraryBinding((ConstraintLayout) rootView, tabLibrary, viewPagerLibrary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
