/*
 * Binds a footer item layout with a switch, on a MaterialCardView root. bind requires the
 * framework icon, summary and title views plus a SwitchMaterial, checking icon, summary, switch
 * and then title, and keeps only the root. A missing view stops the checks and is reported by
 * name.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.lorratix.myxdu.R;

public final class PrefItemFooterSwitchBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  public PrefItemFooterSwitchBinding(@NonNull MaterialCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrefItemFooterSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // The new tree has no parent, so its root's layout_ attributes stay unapplied until the caller
    // attaches it.
    return bind(inflater.inflate(R.layout.pref_item_footer_switch, null, false));
  }

  @NonNull
  public static PrefItemFooterSwitchBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // The order of checks decides which ID is reported: a layout missing both the switch and the
      // title names the switch.
      id = android.R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = android.R.id.summary;
      TextView summary = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      // switchWidget is the one ID here from the app's R class, so its name in an error carries
      // the app package rather than android.
      id = R.id.switchWidget;
      // The view must be a Material SwitchMaterial; any other widget under this ID throws
      // ClassCastException.
      SwitchMaterial switchWidget = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
      if (switchWidget == null) {
        break missingId;
      }

      id = android.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The switch is not stored, so reading or toggling it goes through getRoot().
      return new PrefItemFooterSwitchBinding((MaterialCardView) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
