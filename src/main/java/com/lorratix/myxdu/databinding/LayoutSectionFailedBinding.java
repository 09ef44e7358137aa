/*
 * Binds an error state layout and keeps only its ConstraintLayout root. bind requires the error
 * image and the error text view, in that order, and throws when either one is absent.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorratix.myxdu.R;

public final class LayoutSectionFailedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public LayoutSectionFailedBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSectionFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // The new root is detached, so the caller must attach getRoot() before it is shown.
    return bind(inflater.inflate(R.layout.layout_section_failed, null, false));
  }

  @NonNull
  public static LayoutSectionFailedBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // image_error is looked up first and is the one reported if both views are missing.
      id = R.id.image_error;
      ImageView imageError = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageError == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new LayoutSectionFailedBinding((ConstraintLayout) rootView);
    }
    // Example: with tv_error absent, the message ends in "id/tv_error".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
