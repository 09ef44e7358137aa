/*
 * Wraps the dialog_single_text_filed layout, whose root is a ConstraintLayout holding an input
 * field and its text input layout. bind checks that et_input and layout_input exist under the root
 * and throws a NullPointerException naming the first absent one. Only the root is kept in the
 * binding.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lorratix.myxdu.R;

public final class DialogSingleTextFiledBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public DialogSingleTextFiledBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSingleTextFiledBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the root stays unattached until the caller adds it.
    return bind(inflater.inflate(R.layout.dialog_single_text_filed, null, false));
  }

  @NonNull
  public static DialogSingleTextFiledBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    missingId: {
      // et_input is checked before layout_input; if both are missing, only et_input is named.
      id = R.id.et_input;
      TextInputEditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.layout_input;
      TextInputLayout layoutInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutInput == null) {
        break missingId;
      }

      // The two found views are not passed on, because the constructor takes only the root.
      return new DialogSingleTextFiledBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
