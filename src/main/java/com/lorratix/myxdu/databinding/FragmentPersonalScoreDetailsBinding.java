/*
 * Binds the personal score details layout: three course texts for credit, GPA and score, a details
 * list and a state layout under a ConstraintLayout root. inflate builds the tree without a parent.
 * bind looks up eight children in a fixed order, stops at the first missing one and throws a
 * NullPointerException with its resource name. The two cards and the guideline must exist but are
 * not kept.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.google.android.material.card.MaterialCardView;
import com.lorratix.myxdu.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentPersonalScoreDetailsBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * These three texts are looked up after both cards, so a missing card is reported ahead of any
   * missing text.
   */
  public final TextView courseCreditText;

  public final TextView courseGpaText;

  public final TextView courseScoreText;

  public final RecyclerView scoreDetailsList;

  public final StateLayout stateLayout;

  /**
   * Assigns the five views as passed. There is no null check, so an instance built here rather
   * than by bind may hold nulls.
   */
  public FragmentPersonalScoreDetailsBinding(ConstraintLayout rootView,
      TextView courseCreditText, TextView courseGpaText,
      TextView courseScoreText, RecyclerView scoreDetailsList,
      StateLayout stateLayout) {
    this.rootView = rootView;
    this.courseCreditText = courseCreditText;
    this.courseGpaText = courseGpaText;
    this.courseScoreText = courseScoreText;
    this.scoreDetailsList = scoreDetailsList;
    this.stateLayout = stateLayout;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FragmentPersonalScoreDetailsBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_personal_score_details, null, false));
  }

  public static FragmentPersonalScoreDetailsBinding bind(View rootView) {
    // A missing required view breaks out of the block with its id.
    int id;
    missingId: {
      // The details card and the summary card are checked first, and only for presence.
      id = R.id.card_course_score_details;
      MaterialCardView cardCourseScoreDetails = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardCourseScoreDetails == null) {
        break missingId;
      }

      id = R.id.card_course_score_summary;
      MaterialCardView cardCourseScoreSummary = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardCourseScoreSummary == null) {
        break missingId;
      }

      id = R.id.course_credit;
      TextView courseCreditText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (courseCreditText == null) {
        break missingId;
      }

      id = R.id.course_gpa;
      TextView courseGpaText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (courseGpaText == null) {
        break missingId;
      }

      id = R.id.course_score;
      TextView courseScoreText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (courseScoreText == null) {
        break missingId;
      }

      // The guideline sits between the texts and the list in lookup order, so its absence is
      // reported before a missing list or state layout.
      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.rec_view_score_details;
      RecyclerView scoreDetailsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (scoreDetailsList == null) {
        break missingId;
      }

      id = R.id.state_layout;
      StateLayout stateLayout = (StateLayout) ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      return new FragmentPersonalScoreDetailsBinding((ConstraintLayout) rootView, courseCreditText,
          courseGpaText, courseScoreText, scoreDetailsList, stateLayout);
    }
    // Example: if course_gpa and state_layout are both absent, course_credit is found, the break
    // happens at course_gpa, and only that id appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
