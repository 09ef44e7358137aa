/*
 * Binds a payment result layout and keeps seven child views as fields: amount, failure message,
 * status text and icon, order number, payment time and a success group. bind checks nine IDs in a
 * fixed order and returns only when all are present, so the layout must contain the two label
 * views as well. inflate builds the tree with no parent and calls bind.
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

import com.lorratix.myxdu.R;

public final class LayoutPaymentResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView failureMessage;

  /**
   * A ConstraintLayout Group changes visibility for all the views it references at once, so
   * setting its visibility shows or hides the success details together.
   */
  @NonNull
  public final Group groupPaymentSuccess;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final TextView orderNumber;

  @NonNull
  public final TextView paymentTime;

  @NonNull
  public final TextView status;

  /**
   * Arguments are stored as given; bind is the path that checks that none of them is null.
   */
  public LayoutPaymentResultBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amount,
      @NonNull TextView failureMessage, @NonNull Group groupPaymentSuccess,
      @NonNull ImageView ivStatus, @NonNull TextView orderNumber, @NonNull TextView paymentTime,
      @NonNull TextView status) {
    this.rootView = rootView;
    this.amount = amount;
    this.failureMessage = failureMessage;
    this.groupPaymentSuccess = groupPaymentSuccess;
    this.ivStatus = ivStatus;
    this.orderNumber = orderNumber;
    this.paymentTime = paymentTime;
    this.status = status;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaymentResultBinding inflate(@NonNull LayoutInflater inflater) {
    // The root has no parent after this call, so the caller must add getRoot() to a container to
    // show it.
    return bind(inflater.inflate(R.layout.layout_payment_result, null, false));
  }

  @NonNull
  public static LayoutPaymentResultBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // Lookups run in the order listed, starting with amount, and the first one that returns null
      // decides the reported ID.
      id = R.id.amount;
      TextView amount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.failure_message;
      TextView failureMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (failureMessage == null) {
        break missingId;
      }

      id = R.id.group_payment_success;
      // Group is cast like any other view because it is a View subclass placed in the
      // ConstraintLayout's children.
      Group groupPaymentSuccess = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupPaymentSuccess == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.order_number;
      TextView orderNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (orderNumber == null) {
        break missingId;
      }

      id = R.id.payment_time;
      TextView paymentTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (paymentTime == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // tv_order_number and tv_payment_time must exist for bind to succeed, but the binding does
      // not store them.
      id = R.id.tv_order_number;
      TextView tvOrderNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNumber == null) {
        break missingId;
      }

      id = R.id.tv_payment_time;
      TextView tvPaymentTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentTime == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, as the Group needs one to work in; another root type
      // throws ClassCastException here.
      return new LayoutPaymentResultBinding((ConstraintLayout) rootView, amount, failureMessage,
          groupPaymentSuccess, ivStatus, orderNumber, paymentTime, status);
    }
    // Example: with only iv_status missing, id holds R.id.iv_status and the NullPointerException
    // message ends in "id/iv_status".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
