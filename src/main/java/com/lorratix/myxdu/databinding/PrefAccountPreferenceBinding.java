/*
 * Binds an account preference layout holding username and password fields, each inside a
 * TextInputLayout, and keeps only the root. bind checks four views in order, password before
 * username and edit texts before their layouts, and returns only when all exist. The caller must
 * find the text fields through getRoot() to read or set them.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lorratix.myxdu.R;

public final class PrefAccountPreferenceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public PrefAccountPreferenceBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrefAccountPreferenceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams until the caller adds it to one.
    return bind(inflater.inflate(R.layout.pref_account_preference, null, false));
  }

  @NonNull
  public static PrefAccountPreferenceBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // The password edit text is checked first, so a layout missing every field reports
      // et_password.
      id = R.id.et_password;
      TextInputEditText etPassword = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_username;
      TextInputEditText etUsername = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.layout_password;
      // Each TextInputLayout cast requires the Material type; a plain layout under this ID throws
      // ClassCastException.
      TextInputLayout layoutPassword = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutPassword == null) {
        break missingId;
      }

      id = R.id.layout_username;
      TextInputLayout layoutUsername = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutUsername == null) {
        break missingId;
      }

      // None of the four fields are stored, so every read of the typed username or password has to
      // go through the root.
      return new PrefAccountPreferenceBinding((ConstraintLayout) rootView);
    }
    // Example: with layout_username missing, the message ends in "id/layout_username".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
