/*
 * Holds typed references to views of the activity_empty_classroom layout, so callers use fields
 * instead of repeated ID lookups. inflate builds the layout tree with no parent and hands it to
 * bind. bind looks up seventeen IDs under the root and throws as soon as one is absent. Only the
 * search field, two chips, the list, the state layout and the root are kept as fields; the other
 * lookups just require those views to exist.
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
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lorratix.myxdu.R;

/**
 * When built through bind, every field is non-null, because construction happens only after every
 * lookup has succeeded.
 */
public final class ActivityEmptyClassroomBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText classroomSearchKeywords;

  @NonNull
  public final Chip currentBuilding;

  @NonNull
  public final Chip currentDate;

  /**
   * The list view; bind requires it under the root and stores the exact instance it finds.
   */
  @NonNull
  public final RecyclerView recViewEmptyClassroom;

  @NonNull
  public final StateLayout stateLayout;

  /**
   * Stores the given references without checking them. bind is the path that verifies each view
   * exists before calling this.
   */
  public ActivityEmptyClassroomBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText classroomSearchKeywords, @NonNull Chip currentBuilding,
      @NonNull Chip currentDate, @NonNull RecyclerView recViewEmptyClassroom,
      @NonNull StateLayout stateLayout) {
    this.rootView = rootView;
    this.classroomSearchKeywords = classroomSearchKeywords;
    this.currentBuilding = currentBuilding;
    this.currentDate = currentDate;
    this.recViewEmptyClassroom = recViewEmptyClassroom;
    this.stateLayout = stateLayout;
  }

  /**
   * Returns the outermost ConstraintLayout, which is the view to install as the activity content
   * or add to a parent.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflating with a null parent and attachToRoot false leaves the tree detached, so the root's
   * layout_ attributes are not resolved against any parent. Any exception from bind reaches the
   * caller unchanged.
   */
  @NonNull
  public static ActivityEmptyClassroomBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_empty_classroom, null, false));
  }

  @NonNull
  public static ActivityEmptyClassroomBinding bind(@NonNull View rootView) {
    // id always holds the ID of the latest lookup, so after a break it names the view that was not
    // found.
    int id;
    // Each break leaves this labeled block and skips construction. The only normal exit from the
    // block is the return, so reaching the code below means a lookup failed.
    missingId: {
      // The two cards, the guideline, the text input layout and the text views are looked up only
      // to require their presence; their references are not kept.
      id = R.id.card_classroom_list;
      // findChildViewById searches the views beneath rootView, not rootView itself, and returns
      // null when nothing matches.
      MaterialCardView cardClassroomList = ViewBindings.findChildViewById(rootView, id);
      if (cardClassroomList == null) {
        break missingId;
      }

      id = R.id.card_search_classroom;
      MaterialCardView cardSearchClassroom = ViewBindings.findChildViewById(rootView, id);
      if (cardSearchClassroom == null) {
        break missingId;
      }

      id = R.id.classroom_search_keywords;
      TextInputEditText classroomSearchKeywords = ViewBindings.findChildViewById(rootView, id);
      if (classroomSearchKeywords == null) {
        break missingId;
      }

      id = R.id.current_building;
      Chip currentBuilding = ViewBindings.findChildViewById(rootView, id);
      if (currentBuilding == null) {
        break missingId;
      }

      id = R.id.current_date;
      Chip currentDate = ViewBindings.findChildViewById(rootView, id);
      if (currentDate == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.layout_search_keywords;
      TextInputLayout layoutSearchKeywords = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchKeywords == null) {
        break missingId;
      }

      id = R.id.rec_view_empty_classroom;
      RecyclerView recViewEmptyClassroom = ViewBindings.findChildViewById(rootView, id);
      if (recViewEmptyClassroom == null) {
        break missingId;
      }

      id = R.id.state_layout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.tv_classroom_name;
      TextView tvClassroomName = ViewBindings.findChildViewById(rootView, id);
      if (tvClassroomName == null) {
        break missingId;
      }

      id = R.id.tv_section_1;
      TextView tvSection1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSection1 == null) {
        break missingId;
      }

      id = R.id.tv_section_2;
      TextView tvSection2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSection2 == null) {
        break missingId;
      }

      id = R.id.tv_section_3;
      TextView tvSection3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSection3 == null) {
        break missingId;
      }

      id = R.id.tv_section_4;
      TextView tvSection4 = ViewBindings.findChildViewById(rootView, id);
      if (tvSection4 == null) {
        break missingId;
      }

      id = R.id.tv_section_5;
      TextView tvSection5 = ViewBindings.findChildViewById(rootView, id);
      if (tvSection5 == null) {
        break missingId;
      }

      id = R.id.tv_select_building;
      TextView tvSelectBuilding = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectBuilding == null) {
        break missingId;
      }

      id = R.id.tv_select_date;
      TextView tvSelectDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectDate == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other root throws
      // ClassCastException here, after all seventeen ID checks have passed.
      return new ActivityEmptyClassroomBinding((ConstraintLayout) rootView,
          classroomSearchKeywords, currentBuilding, currentDate, recViewEmptyClassroom,
          stateLayout);
    }
    // getResourceName turns the failed ID into a name of the form <package>:id/current_date. If
    // several views are missing, only the first in lookup order is reported: with
    // card_classroom_list and tv_select_date both absent, the message names card_classroom_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
