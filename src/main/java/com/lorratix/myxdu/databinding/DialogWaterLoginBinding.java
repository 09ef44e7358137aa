/*
 * Wraps the dialog_water_login layout, a ConstraintLayout with a captcha image, two captcha inputs
 * and their layouts, a send button, a notice text, and exit and login buttons. inflate builds it
 * without a parent and passes the root to bind. bind looks up nine child IDs in order and throws a
 * NullPointerException naming the first one missing. Only the root view is stored, so the lookups
 * serve as a check that the layout contains every one of these views.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lorratix.myxdu.R;

public final class DialogWaterLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Keeps only the root and makes no check here, unlike bind.
   */
  public DialogWaterLoginBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWaterLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.dialog_water_login, null, false));
  }

  @NonNull
  public static DialogWaterLoginBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // A break from this labeled block leaves id at the failed lookup and skips the return.
    missingId: {
      // Order matters for the report: captcha_image is tried first, so a layout lacking both
      // captcha_image and water_login names captcha_image.
      id = R.id.captcha_image;
      ImageView captchaImage = ViewBindings.findChildViewById(rootView, id);
      if (captchaImage == null) {
        break missingId;
      }

      id = R.id.image_captcha;
      TextInputEditText imageCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (imageCaptcha == null) {
        break missingId;
      }

      id = R.id.layout_image_captcha;
      TextInputLayout layoutImageCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (layoutImageCaptcha == null) {
        break missingId;
      }

      id = R.id.layout_message_captcha;
      TextInputLayout layoutMessageCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessageCaptcha == null) {
        break missingId;
      }

      id = R.id.message_captcha;
      TextInputEditText messageCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (messageCaptcha == null) {
        break missingId;
      }

      id = R.id.send_message_captcha;
      MaterialButton sendMessageCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (sendMessageCaptcha == null) {
        break missingId;
      }

      id = R.id.tv_login_notice;
      TextView tvLoginNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginNotice == null) {
        break missingId;
      }

      id = R.id.water_exit;
      MaterialButton waterExit = ViewBindings.findChildViewById(rootView, id);
      if (waterExit == null) {
        break missingId;
      }

      id = R.id.water_login;
      MaterialButton waterLogin = ViewBindings.findChildViewById(rootView, id);
      if (waterLogin == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout, even when
      // every child was found.
      return new DialogWaterLoginBinding((ConstraintLayout) rootView);
    }
    // getResourceName gives the package:type/entry form of the ID for the message. For an ID the
    // resources do not know, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
