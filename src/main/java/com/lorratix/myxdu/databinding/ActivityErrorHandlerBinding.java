/*
 * Gives typed access to the activity_error_handler layout: a copy button, a restart button and a
 * stack-trace text view, plus the root ConstraintLayout. inflate creates a parentless tree and
 * passes it to bind. bind requires all three views under the root and keeps each of them. A
 * missing view ends binding with a NullPointerException that names its resource ID.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.lorratix.myxdu.R;

public final class ActivityErrorHandlerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton copyButton;

  @NonNull
  public final MaterialButton restartButton;

  @NonNull
  public final TextView tvStackTrace;

  public ActivityErrorHandlerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton copyButton, @NonNull MaterialButton restartButton,
      @NonNull TextView tvStackTrace) {
    this.rootView = rootView;
    this.copyButton = copyButton;
    this.restartButton = restartButton;
    this.tvStackTrace = tvStackTrace;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityErrorHandlerBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_error_handler, null, false));
  }

  @NonNull
  public static ActivityErrorHandlerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run copy, restart, then stack trace. The first one absent stops the rest, and id
    // still holds its value for the error message.
    missingId: {
      id = R.id.copy_button;
      MaterialButton copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.restart_button;
      MaterialButton restartButton = ViewBindings.findChildViewById(rootView, id);
      if (restartButton == null) {
        break missingId;
      }

      id = R.id.tv_stack_trace;
      TextView tvStackTrace = ViewBindings.findChildViewById(rootView, id);
      if (tvStackTrace == null) {
        break missingId;
      }

      // Requires the inflated root to be a ConstraintLayout, otherwise this cast throws
      // ClassCastException.
      return new ActivityErrorHandlerBinding((ConstraintLayout) rootView, copyButton,
          restartButton, tvStackTrace);
    }
    // If the ID has no resource entry, getResourceName throws Resources.NotFoundException instead
    // of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
