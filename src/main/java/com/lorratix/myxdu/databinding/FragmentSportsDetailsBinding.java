/*
 * Binds the sports-details fragment layout to typed view references. inflate creates the layout
 * without a parent and hands it to bind. bind checks seven child ids in order and throws
 * NullPointerException naming the first one not found. Only a full set reaches the constructor,
 * which stores six of the seven views. The tv_electricity_dialog_title view is required by bind
 * but is not kept as a field.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.drake.statelayout.StateLayout;
import com.google.android.material.chip.ChipGroup;
import com.lorratix.myxdu.R;
import com.lorratix.myxdu.widget.SizableDrawableTextView;

import androidx.viewbinding.ViewBinding;

public final class FragmentSportsDetailsBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; bind casts its argument to LinearLayout, so a different root
   * type fails with ClassCastException.
   */
  public final LinearLayout rootView;

  public final ChipGroup chipGroupSportsPunch;

  public final StateLayout stateLayout;

  public final SizableDrawableTextView tvAllSportsPunchRecords;

  public final TextView tvSportsPunchLocation;

  public final SizableDrawableTextView tvSportsPunchStatus;

  public final SizableDrawableTextView tvSportsPunchTime;

  /**
   * Assigns references only and makes no null checks, so direct callers must pass every view.
   */
  public FragmentSportsDetailsBinding(LinearLayout rootView, ChipGroup chipGroupSportsPunch,
      StateLayout stateLayout, SizableDrawableTextView tvAllSportsPunchRecords,
      TextView tvSportsPunchLocation, SizableDrawableTextView tvSportsPunchStatus,
      SizableDrawableTextView tvSportsPunchTime) {
    this.rootView = rootView;
    this.chipGroupSportsPunch = chipGroupSportsPunch;
    this.stateLayout = stateLayout;
    this.tvAllSportsPunchRecords = tvAllSportsPunchRecords;
    this.tvSportsPunchLocation = tvSportsPunchLocation;
    this.tvSportsPunchStatus = tvSportsPunchStatus;
    this.tvSportsPunchTime = tvSportsPunchTime;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Null parent with attachToRoot false: the view comes back detached, for the caller to place.
   */
  public static FragmentSportsDetailsBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_sports_details, null, false));
  }

  /**
   * Each lookup searches below rootView; the root itself needs no matching id.
   */
  public static FragmentSportsDetailsBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.chip_group_sports_punch;
      ChipGroup chipGroupSportsPunch = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
      if (chipGroupSportsPunch == null) {
        break missingId;
      }

      id = R.id.state_layout;
      StateLayout stateLayout = (StateLayout) ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.tv_all_sports_punch_records;
      SizableDrawableTextView tvAllSportsPunchRecords = (SizableDrawableTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAllSportsPunchRecords == null) {
        break missingId;
      }

      // Required for binding to succeed, but its reference is dropped after this check.
      id = R.id.tv_electricity_dialog_title;
      TextView tvElectricityDialogTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvElectricityDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_sports_punch_location;
      TextView tvSportsPunchLocation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSportsPunchLocation == null) {
        break missingId;
      }

      id = R.id.tv_sports_punch_status;
      SizableDrawableTextView tvSportsPunchStatus = (SizableDrawableTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSportsPunchStatus == null) {
        break missingId;
      }

      id = R.id.tv_sports_punch_time;
      SizableDrawableTextView tvSportsPunchTime = (SizableDrawableTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSportsPunchTime == null) {
        break missingId;
      }

      return new FragmentSportsDetailsBinding((LinearLayout) rootView, chipGroupSportsPunch,
          stateLayout, tvAllSportsPunchRecords, tvSportsPunchLocation, tvSportsPunchStatus,
          tvSportsPunchTime);
    }
    // id still holds the failed lookup, so a missing chip group gives a message ending in
    // id/chip_group_sports_punch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
