/*
 * Wraps a loading layout with a ConstraintLayout root and no child views to verify. bind checks
 * the argument for null and casts it.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorratix.myxdu.R;

public final class LayoutSectionLoadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public LayoutSectionLoadingBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSectionLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.layout_section_loading, null, false));
  }

  @NonNull
  public static LayoutSectionLoadingBinding bind(@NonNull View rootView) {
    // @NonNull has no runtime effect, so this test keeps a null view from becoming a binding with
    // a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException here.
    return new LayoutSectionLoadingBinding((ConstraintLayout) rootView);
  }
}
