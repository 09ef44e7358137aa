/*
 * Holds the settings screen's root ConstraintLayout as the only view it exposes. inflate creates
 * the tree from R.layout.activity_settings, and bind wraps it without looking up any children.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorratix.myxdu.R;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ActivitySettingsBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_settings, null, false));
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // A null argument gets an exception naming the parameter. A non-null root that is not a
    // ConstraintLayout fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivitySettingsBinding((ConstraintLayout) rootView);
  }
}
