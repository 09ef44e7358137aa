/*
 * Binds the score-statistics bottom sheet layout to typed view references. inflate builds the
 * layout with no parent and passes it to bind. bind looks up each required child id in a fixed
 * order and stops at the first one it cannot find. It turns that id into a resource name for the
 * thrown exception. Only when every lookup succeeds does bind call the constructor, which just
 * stores the views it is given. Several views must exist for binding to succeed yet are not kept
 * as fields, so removing one of them from the layout still breaks bind.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.lorratix.myxdu.R;
import com.lorratix.myxdu.widget.ShadowLayout;

import androidx.viewbinding.ViewBinding;

public final class BottomSheetScoreStatisticsBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot. bind casts the view it receives to
   * FrameLayout, so a layout with another root type fails with ClassCastException after all
   * lookups pass.
   */
  public final FrameLayout rootView;

  public final MaterialButton btnClearAll;

  public final MaterialButton btnClearAllResults;

  public final MaterialButton btnExportScoreStatistics;

  public final MaterialButton btnSelectAll;

  public final MaterialButton btnSelectNone;

  public final ConstraintLayout clCourseSelectionRoot;

  public final ConstraintLayout clScoreStatisticsListButtons;

  public final ConstraintLayout clScoreStatisticsResultButtons;

  /**
   * RecyclerView listing the selected courses; bind only checks that it exists and sets no adapter
   * or layout manager.
   */
  public final RecyclerView recSelectedCourses;

  public final TextView selectedCourseAvgScore;

  public final TextView selectedCourseCount;

  public final TextView selectedCourseCredits;

  public final TextView selectedCourseGpa;

  /**
   * StateLayout from the drake statelayout library; bind only locates it and sets no state on it.
   */
  public final StateLayout stateLayout;

  public final TextView tvSwipeToRemove;

  /**
   * Stores the given views with no lookups or null checks, so a caller using it directly must
   * supply a complete, non-null set; bind is the path that verifies each view first.
   */
  public BottomSheetScoreStatisticsBinding(FrameLayout rootView, MaterialButton btnClearAll,
      MaterialButton btnClearAllResults, MaterialButton btnExportScoreStatistics,
      MaterialButton btnSelectAll, MaterialButton btnSelectNone,
      ConstraintLayout clCourseSelectionRoot, ConstraintLayout clScoreStatisticsListButtons,
      ConstraintLayout clScoreStatisticsResultButtons, RecyclerView recSelectedCourses,
      TextView selectedCourseAvgScore, TextView selectedCourseCount, TextView selectedCourseCredits,
      TextView selectedCourseGpa, StateLayout stateLayout, TextView tvSwipeToRemove) {
    this.rootView = rootView;
    this.btnClearAll = btnClearAll;
    this.btnClearAllResults = btnClearAllResults;
    this.btnExportScoreStatistics = btnExportScoreStatistics;
    this.btnSelectAll = btnSelectAll;
    this.btnSelectNone = btnSelectNone;
    this.clCourseSelectionRoot = clCourseSelectionRoot;
    this.clScoreStatisticsListButtons = clScoreStatisticsListButtons;
    this.clScoreStatisticsResultButtons = clScoreStatisticsResultButtons;
    this.recSelectedCourses = recSelectedCourses;
    this.selectedCourseAvgScore = selectedCourseAvgScore;
    this.selectedCourseCount = selectedCourseCount;
    this.selectedCourseCredits = selectedCourseCredits;
    this.selectedCourseGpa = selectedCourseGpa;
    this.stateLayout = stateLayout;
    this.tvSwipeToRemove = tvSwipeToRemove;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the new view is not attached to any
   * container and gets no layout params from a parent; the caller places getRoot() where it
   * belongs.
   */
  public static BottomSheetScoreStatisticsBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.bottom_sheet_score_statistics, null, false));
  }

  /**
   * Finds each required child by id through ViewBindings.findChildViewById, which searches the
   * children of rootView rather than rootView itself. It throws NullPointerException naming the
   * first id that cannot be found, so later ids are never checked once one lookup fails.
   */
  public static BottomSheetScoreStatisticsBinding bind(View rootView) {
    // Holds the id of the current lookup so that, after a break out of the labeled block, the
    // failure path knows which view was missing.
    int id;
    // Each successful lookup falls through to the next one; any null breaks to the code after this
    // block instead of reaching the return.
    missingId: {
      id = R.id.btn_clear_all;
      MaterialButton btnClearAll = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnClearAll == null) {
        break missingId;
      }

      id = R.id.btn_clear_all_results;
      MaterialButton btnClearAllResults = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnClearAllResults == null) {
        break missingId;
      }

      id = R.id.btn_export_score_statistics;
      MaterialButton btnExportScoreStatistics = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnExportScoreStatistics == null) {
        break missingId;
      }

      id = R.id.btn_select_all;
      MaterialButton btnSelectAll = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSelectAll == null) {
        break missingId;
      }

      id = R.id.btn_select_none;
      MaterialButton btnSelectNone = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (btnSelectNone == null) {
        break missingId;
      }

      // The summary card must exist for binding to succeed, though it is not passed to the
      // constructor. The same holds for the cl_selected_course_* containers,
      // fl_score_statistics_buttons, ll_statistics, sl_course_selection and top_bar below.
      id = R.id.card_selected_course_score_summary;
      MaterialCardView cardSelectedCourseScoreSummary = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardSelectedCourseScoreSummary == null) {
        break missingId;
      }

      id = R.id.cl_course_selection_root;
      ConstraintLayout clCourseSelectionRoot = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clCourseSelectionRoot == null) {
        break missingId;
      }

      id = R.id.cl_score_statistics_list_buttons;
      ConstraintLayout clScoreStatisticsListButtons = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clScoreStatisticsListButtons == null) {
        break missingId;
      }

      id = R.id.cl_score_statistics_result_buttons;
      ConstraintLayout clScoreStatisticsResultButtons = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clScoreStatisticsResultButtons == null) {
        break missingId;
      }

      id = R.id.cl_selected_course_avg_score;
      ConstraintLayout clSelectedCourseAvgScore = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSelectedCourseAvgScore == null) {
        break missingId;
      }

      id = R.id.cl_selected_course_count;
      ConstraintLayout clSelectedCourseCount = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSelectedCourseCount == null) {
        break missingId;
      }

      id = R.id.cl_selected_course_credits;
      ConstraintLayout clSelectedCourseCredits = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSelectedCourseCredits == null) {
        break missingId;
      }

      id = R.id.cl_selected_course_gpa;
      ConstraintLayout clSelectedCourseGpa = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSelectedCourseGpa == null) {
        break missingId;
      }

      id = R.id.cl_selected_course_score_summary;
      ConstraintLayout clSelectedCourseScoreSummary = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSelectedCourseScoreSummary == null) {
        break missingId;
      }

      id = R.id.fl_score_statistics_buttons;
      FrameLayout flScoreStatisticsButtons = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flScoreStatisticsButtons == null) {
        break missingId;
      }

      id = R.id.ll_statistics;
      LinearLayout llStatistics = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llStatistics == null) {
        break missingId;
      }

      id = R.id.rec_selected_courses;
      RecyclerView recSelectedCourses = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recSelectedCourses == null) {
        break missingId;
      }

      id = R.id.selected_course_avg_score;
      TextView selectedCourseAvgScore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectedCourseAvgScore == null) {
        break missingId;
      }

      id = R.id.selected_course_count;
      TextView selectedCourseCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectedCourseCount == null) {
        break missingId;
      }

      id = R.id.selected_course_credits;
      TextView selectedCourseCredits = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectedCourseCredits == null) {
        break missingId;
      }

      id = R.id.selected_course_gpa;
      TextView selectedCourseGpa = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectedCourseGpa == null) {
        break missingId;
      }

      id = R.id.sl_course_selection;
      ShadowLayout slCourseSelection = (ShadowLayout) ViewBindings.findChildViewById(rootView, id);
      if (slCourseSelection == null) {
        break missingId;
      }

      id = R.id.state_layout;
      StateLayout stateLayout = (StateLayout) ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.top_bar;
      ImageView topBar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_swipe_to_remove;
      TextView tvSwipeToRemove = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSwipeToRemove == null) {
        break missingId;
      }

      // Reached only when all 25 lookups returned non-null; rootView itself is cast, not looked up
      // by id.
      return new BottomSheetScoreStatisticsBinding((FrameLayout) rootView, btnClearAll,
          btnClearAllResults, btnExportScoreStatistics, btnSelectAll, btnSelectNone,
          clCourseSelectionRoot, clScoreStatisticsListButtons, clScoreStatisticsResultButtons,
          recSelectedCourses, selectedCourseAvgScore, selectedCourseCount, selectedCourseCredits,
          selectedCourseGpa, stateLayout, tvSwipeToRemove);
    }
    // getResourceName returns the qualified package:type/entry form, so a missing btn_clear_all
    // gives a message ending in id/btn_clear_all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
