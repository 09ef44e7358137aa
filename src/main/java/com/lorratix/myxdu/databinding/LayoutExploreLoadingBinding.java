/*
 * Wraps a loading layout whose root is a ShimmerFrameLayout and which has no child views to check.
 * bind only checks for null and casts.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.lorratix.myxdu.R;

public final class LayoutExploreLoadingBinding implements ViewBinding {
  @NonNull
  public final ShimmerFrameLayout rootView;

  public LayoutExploreLoadingBinding(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutExploreLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.layout_explore_loading, null, false));
  }

  @NonNull
  public static LayoutExploreLoadingBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so this test keeps a null argument from producing a
    // binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a ShimmerFrameLayout.
    return new LayoutExploreLoadingBinding((ShimmerFrameLayout) rootView);
  }
}
