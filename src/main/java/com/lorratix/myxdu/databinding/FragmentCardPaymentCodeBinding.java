/*
 * Wraps the fragment_card_payment_code layout, a LinearLayout root holding a payment code image, a
 * StateLayout and a title text. bind checks iv_payment_code, state_layout and
 * tv_payment_code_dialog_title in that order and throws a NullPointerException naming the first
 * one missing. The image and the StateLayout are kept as fields, while the title is only checked.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drake.statelayout.StateLayout;
import com.lorratix.myxdu.R;

public final class FragmentCardPaymentCodeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This view has the ID iv_payment_code, not payment_code_image, so searching the layout by the
   * field name will not find it.
   */
  @NonNull
  public final ImageView paymentCodeImage;

  @NonNull
  public final StateLayout stateLayout;

  public FragmentCardPaymentCodeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView paymentCodeImage, @NonNull StateLayout stateLayout) {
    this.rootView = rootView;
    this.paymentCodeImage = paymentCodeImage;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardPaymentCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached.
    return bind(inflater.inflate(R.layout.fragment_card_payment_code, null, false));
  }

  @NonNull
  public static FragmentCardPaymentCodeBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.iv_payment_code;
      ImageView paymentCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (paymentCodeImage == null) {
        break missingId;
      }

      id = R.id.state_layout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      // The title must exist for bind to succeed, even though the binding does not keep it.
      id = R.id.tv_payment_code_dialog_title;
      TextView tvPaymentCodeDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentCodeDialogTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new FragmentCardPaymentCodeBinding((LinearLayout) rootView, paymentCodeImage, stateLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
