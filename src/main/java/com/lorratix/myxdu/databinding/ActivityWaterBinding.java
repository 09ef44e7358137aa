/*
 * Binds a ConstraintLayout screen holding a balance text, a current-device card and text, a
 * RecyclerView with its StateLayout, a start button and two SizableDrawableTextViews. inflate
 * builds R.layout.activity_water, and bind looks up fourteen ids in alphabetical order, returning
 * the holder only when all of them are present. Eight children become fields. The other six (two
 * cards, the guideline and three texts) are required by the check but not kept, so callers needing
 * them must find them by id.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drake.statelayout.StateLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.lorratix.myxdu.R;
import com.lorratix.myxdu.widget.SizableDrawableTextView;

public final class ActivityWaterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView accountBalance;

  @NonNull
  public final MaterialCardView cardViewCurrentWaterDevice;

  /**
   * This is a different view from tv_current_device, which bind requires but does not expose.
   */
  @NonNull
  public final TextView currentDevice;

  @NonNull
  public final RecyclerView recViewWaterDevices;

  @NonNull
  public final MaterialButton startUse;

  @NonNull
  public final StateLayout stateLayout;

  /**
   * tvInput and tvScan use the project's SizableDrawableTextView, so the layout must declare that
   * class for these ids or the cast in bind throws.
   */
  @NonNull
  public final SizableDrawableTextView tvInput;

  @NonNull
  public final SizableDrawableTextView tvScan;

  /**
   * Takes only the eight exposed views and stores them as given, with no null checks here; bind is
   * the path that guarantees each one was found.
   */
  public ActivityWaterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accountBalance, @NonNull MaterialCardView cardViewCurrentWaterDevice,
      @NonNull TextView currentDevice, @NonNull RecyclerView recViewWaterDevices,
      @NonNull MaterialButton startUse, @NonNull StateLayout stateLayout,
      @NonNull SizableDrawableTextView tvInput, @NonNull SizableDrawableTextView tvScan) {
    this.rootView = rootView;
    this.accountBalance = accountBalance;
    this.cardViewCurrentWaterDevice = cardViewCurrentWaterDevice;
    this.currentDevice = currentDevice;
    this.recViewWaterDevices = recViewWaterDevices;
    this.startUse = startUse;
    this.stateLayout = stateLayout;
    this.tvInput = tvInput;
    this.tvScan = tvScan;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWaterBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_water, null, false));
  }

  @NonNull
  public static ActivityWaterBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Fourteen lookups run in alphabetical order and the first null breaks out. With several views
    // missing, only the earliest is reported, so account_balance would be named before start_use.
    missingId: {
      id = R.id.account_balance;
      TextView accountBalance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (accountBalance == null) {
        break missingId;
      }

      id = R.id.card_view_current_water_device;
      MaterialCardView cardViewCurrentWaterDevice = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardViewCurrentWaterDevice == null) {
        break missingId;
      }

      // This is a presence check only. No field keeps this card, yet removing it from the layout
      // makes every bind fail.
      id = R.id.card_view_used_devices;
      MaterialCardView cardViewUsedDevices = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardViewUsedDevices == null) {
        break missingId;
      }

      id = R.id.card_view_water_device_operation;
      MaterialCardView cardViewWaterDeviceOperation = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardViewWaterDeviceOperation == null) {
        break missingId;
      }

      id = R.id.current_device;
      TextView currentDevice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currentDevice == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.rec_view_water_devices;
      RecyclerView recViewWaterDevices = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recViewWaterDevices == null) {
        break missingId;
      }

      id = R.id.start_use;
      MaterialButton startUse = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (startUse == null) {
        break missingId;
      }

      id = R.id.state_layout;
      StateLayout stateLayout = (StateLayout) ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.tv_charge_tips;
      TextView tvChargeTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvChargeTips == null) {
        break missingId;
      }

      id = R.id.tv_current_device;
      TextView tvCurrentDevice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentDevice == null) {
        break missingId;
      }

      id = R.id.tv_input;
      // A view with this id but another class throws ClassCastException at this line, before the
      // null check runs.
      SizableDrawableTextView tvInput = (SizableDrawableTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInput == null) {
        break missingId;
      }

      id = R.id.tv_scan;
      SizableDrawableTextView tvScan = (SizableDrawableTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvScan == null) {
        break missingId;
      }

      id = R.id.tv_used_devices;
      TextView tvUsedDevices = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUsedDevices == null) {
        break missingId;
      }

      // The root is cast only after all fourteen checks pass.
      return new ActivityWaterBinding((ConstraintLayout) rootView, accountBalance,
          cardViewCurrentWaterDevice, currentDevice, recViewWaterDevices, startUse, stateLayout,
          tvInput, tvScan);
    }
    // A layout lacking tv_scan reaches this line with id = R.id.tv_scan and reports
    // com.lorratix.myxdu:id/tv_scan.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
