/*
 * Binds an item layout on a MaterialCardView root and keeps only that root. bind requires an icon,
 * a summary and a title under the framework IDs, checked in that order, and throws on the first
 * one missing.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.lorratix.myxdu.R;

public final class PrefItemBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  public PrefItemBinding(@NonNull MaterialCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrefItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The root has no parent yet, so its layout_ attributes are not applied until the caller
    // attaches it.
    return bind(inflater.inflate(R.layout.pref_item, null, false));
  }

  @NonNull
  public static PrefItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // The icon must be an ImageView, and summary and title must be TextViews; a different widget
      // under one of these IDs throws ClassCastException.
      id = android.R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = android.R.id.summary;
      TextView summary = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = android.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // None of the three children are stored; callers reach them through getRoot().
      return new PrefItemBinding((MaterialCardView) rootView);
    }
    // Framework IDs resolve to names in the android package, for example "android:id/icon" when
    // the icon is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
