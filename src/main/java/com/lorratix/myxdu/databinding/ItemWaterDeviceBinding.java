/*
 * Binds a water device item layout and keeps its name and status text views as fields. inflate
 * builds the tree with no parent and hands it to bind, which finds both views in order and builds
 * the binding only when both exist.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorratix.myxdu.R;

public final class ItemWaterDeviceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView deviceName;

  @NonNull
  public final TextView deviceStatus;

  public ItemWaterDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull TextView deviceName,
      @NonNull TextView deviceStatus) {
    this.rootView = rootView;
    this.deviceName = deviceName;
    this.deviceStatus = deviceStatus;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWaterDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is not attached to any parent, so the caller must add getRoot() to a container
    // before it is shown.
    return bind(inflater.inflate(R.layout.item_water_device, null, false));
  }

  @NonNull
  public static ItemWaterDeviceBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // device_name is checked before device_status, so when both are absent only device_name is
      // reported.
      id = R.id.device_name;
      TextView deviceName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.device_status;
      TextView deviceStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (deviceStatus == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new ItemWaterDeviceBinding((ConstraintLayout) rootView, deviceName, deviceStatus);
    }
    // The failing ID is turned into its full resource name, for example one ending in
    // "id/device_status".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
