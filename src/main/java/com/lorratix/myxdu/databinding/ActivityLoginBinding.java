/*
 * Gives typed access to the activity_login layout. inflate builds a parentless tree and passes it
 * to bind. bind checks thirteen IDs under the root and stops at the first one missing with a
 * NullPointerException naming it. Ten of those views are kept as fields along with the root
 * ConstraintLayout. The three TextInputLayout lookups only require those containers to exist.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lorratix.myxdu.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Text field found by R.id.captcha. It is the first ID bind checks, so its absence is reported
   * ahead of any other gap.
   */
  @NonNull
  public final TextInputEditText captcha;

  @NonNull
  public final ImageView captchaImage;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final MaterialButton login;

  @NonNull
  public final TextInputEditText password;

  @NonNull
  public final TextInputEditText studentId;

  @NonNull
  public final TextView tvFixLogin;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvPrivacy;

  /**
   * A ConstraintLayout Group is found by ID like any other child, so the layout must assign it
   * one. Changing its visibility applies to the views it references.
   */
  @NonNull
  public final Group verificationGroup;

  /**
   * Arguments are positional and several share a type: three TextInputEditText and three TextView.
   * Swapping two of them still compiles but wires the wrong views; bind passes them in field
   * order.
   */
  public ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText captcha, @NonNull ImageView captchaImage,
      @NonNull ImageView imageLogo, @NonNull MaterialButton login,
      @NonNull TextInputEditText password, @NonNull TextInputEditText studentId,
      @NonNull TextView tvFixLogin, @NonNull TextView tvForgetPassword, @NonNull TextView tvPrivacy,
      @NonNull Group verificationGroup) {
    this.rootView = rootView;
    this.captcha = captcha;
    this.captchaImage = captchaImage;
    this.imageLogo = imageLogo;
    this.login = login;
    this.password = password;
    this.studentId = studentId;
    this.tvFixLogin = tvFixLogin;
    this.tvForgetPassword = tvForgetPassword;
    this.tvPrivacy = tvPrivacy;
    this.verificationGroup = verificationGroup;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_login, null, false));
  }

  /**
   * Walks thirteen lookups in a fixed order. The order decides which ID the error names when more
   * than one is missing: with layout_captcha and tv_privacy both absent, layout_captcha is
   * reported.
   */
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.captcha;
      TextInputEditText captcha = ViewBindings.findChildViewById(rootView, id);
      if (captcha == null) {
        break missingId;
      }

      id = R.id.captcha_image;
      ImageView captchaImage = ViewBindings.findChildViewById(rootView, id);
      if (captchaImage == null) {
        break missingId;
      }

      id = R.id.image_logo;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      // These three TextInputLayout lookups only enforce that the containers exist. The binding
      // keeps the edit texts, not their layouts.
      id = R.id.layout_captcha;
      TextInputLayout layoutCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (layoutCaptcha == null) {
        break missingId;
      }

      id = R.id.layout_password;
      TextInputLayout layoutPassword = ViewBindings.findChildViewById(rootView, id);
      if (layoutPassword == null) {
        break missingId;
      }

      id = R.id.layout_student_id;
      TextInputLayout layoutStudentId = ViewBindings.findChildViewById(rootView, id);
      if (layoutStudentId == null) {
        break missingId;
      }

      id = R.id.login;
      MaterialButton login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.student_id;
      TextInputEditText studentId = ViewBindings.findChildViewById(rootView, id);
      if (studentId == null) {
        break missingId;
      }

      id = R.id.tv_fix_login;
      TextView tvFixLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvFixLogin == null) {
        break missingId;
      }

      id = R.id.tv_forget_password;
      TextView tvForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.verification_group;
      Group verificationGroup = ViewBindings.findChildViewById(rootView, id);
      if (verificationGroup == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout. This
      // can happen only after all thirteen lookups succeed.
      return new ActivityLoginBinding((ConstraintLayout) rootView, captcha, captchaImage, imageLogo,
          login, password, studentId, tvFixLogin, tvForgetPassword, tvPrivacy, verificationGroup);
    }
    // getResourceName yields a name like <package>:id/tv_privacy for the message. It throws
    // Resources.NotFoundException if the ID has no entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
