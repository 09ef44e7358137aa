/*
 * Gives typed access to the activity_network layout: a TabLayout and a ViewPager2 under a root
 * ConstraintLayout. inflate builds a parentless tree and passes it to bind. bind looks up both
 * children, throws a NullPointerException naming the first one absent, and otherwise stores both
 * with the root.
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

public final class ActivityNetworkBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabNetwork;

  @NonNull
  public final ViewPager2 viewPagerNetwork;

  public ActivityNetworkBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tabNetwork, @NonNull ViewPager2 viewPagerNetwork) {
    this.rootView = rootView;
    this.tabNetwork = tabNetwork;
    this.viewPagerNetwork = viewPagerNetwork;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_network, null, false));
  }

  @NonNull
  public static ActivityNetworkBinding bind(@NonNull View rootView) {
    int id;
    // tab_network is checked before view_pager_network. If both are absent, only tab_network
    // appears in the message, because the block exits at the first failure.
    missingId: {
      id = R.id.tab_network;
      TabLayout tabNetwork = ViewBindings.findChildViewById(rootView, id);
      if (tabNetwork == null) {
        break missingId;
      }

      id = R.id.view_pager_network;
      ViewPager2 viewPagerNetwork = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerNetwork == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityNetworkBinding((ConstraintLayout) rootView, tabNetwork, viewPagerNetwork);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
