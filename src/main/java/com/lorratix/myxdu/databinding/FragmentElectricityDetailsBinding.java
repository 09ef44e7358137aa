/*
 * Wraps the fragment_electricity_details layout: a LinearLayout root with balance and username
 * texts of the app's SizableDrawableTextView type, plus a plain title text. bind looks up
 * tv_electricity_balance, tv_electricity_dialog_title and tv_electricity_username in that order.
 * It throws a NullPointerException naming the first missing one. Only the balance and username
 * views are kept, along with the root.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorratix.myxdu.R;
import com.lorratix.myxdu.widget.SizableDrawableTextView;

public final class FragmentElectricityDetailsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Bound from ID tv_electricity_balance.
   */
  @NonNull
  public final SizableDrawableTextView balanceText;

  /**
   * Bound from ID tv_electricity_username.
   */
  @NonNull
  public final SizableDrawableTextView usernameText;

  public FragmentElectricityDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull SizableDrawableTextView balanceText, @NonNull SizableDrawableTextView usernameText) {
    this.rootView = rootView;
    this.balanceText = balanceText;
    this.usernameText = usernameText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentElectricityDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_electricity_details, null, false));
  }

  @NonNull
  public static FragmentElectricityDetailsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    missingId: {
      id = R.id.tv_electricity_balance;
      // findChildViewById returns the view typed to this variable. A view with this ID that is not
      // a SizableDrawableTextView therefore fails here with ClassCastException rather than giving
      // null.
      SizableDrawableTextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      // Checked only to confirm the title exists; it is not stored.
      id = R.id.tv_electricity_dialog_title;
      TextView tvElectricityDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvElectricityDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_electricity_username;
      SizableDrawableTextView usernameText = ViewBindings.findChildViewById(rootView, id);
      if (usernameText == null) {
        break missingId;
      }

      return new FragmentElectricityDetailsBinding((LinearLayout) rootView, balanceText,
          usernameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
