/*
 * Binds an empty state layout and keeps only its ConstraintLayout root. bind requires an image and
 * a text view to be present, image first, before it returns; inflate builds a detached tree and
 * calls bind.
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

public final class LayoutSectionEmptyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public LayoutSectionEmptyBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSectionEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no LayoutParams until the caller adds it
    // to a container.
    return bind(inflater.inflate(R.layout.layout_section_empty, null, false));
  }

  @NonNull
  public static LayoutSectionEmptyBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // image_empty is checked before tv_empty, so it is reported when both are absent.
      id = R.id.image_empty;
      ImageView imageEmpty = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageEmpty == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The image and text are found only to check that they exist; the caller reaches them
      // through getRoot().
      return new LayoutSectionEmptyBinding((ConstraintLayout) rootView);
    }
    // The message names the missing view in full, for example one ending in "id/tv_empty".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
