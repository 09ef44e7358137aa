/*
 * Wraps the electricity widget layout, whose root is a single ImageView with no child views to
 * look up. inflate builds R.layout.appwidget_electricity, and bind only checks and casts the root.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorratix.myxdu.R;

public final class AppwidgetElectricityBinding implements ViewBinding {
  @NonNull
  public final ImageView rootView;

  public AppwidgetElectricityBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static AppwidgetElectricityBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.appwidget_electricity, null, false));
  }

  @NonNull
  public static AppwidgetElectricityBinding bind(@NonNull View rootView) {
    // A null root gets an exception naming the parameter; a root that is not an ImageView fails at
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AppwidgetElectricityBinding((ImageView) rootView);
  }
}
