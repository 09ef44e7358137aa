/*
 * Wraps the score screen's inflated view tree so callers reach its term chip, score list and state
 * layout as typed fields. inflate builds R.layout.activity_score and hands the tree to bind. bind
 * finds each required child by id and either constructs the holder or throws with the resource
 * name of the first view it could not find. Instances hold only these references and keep no other
 * state.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drake.statelayout.StateLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.lorratix.myxdu.R;

public final class ActivityScoreBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Chip currentTerm;

  @NonNull
  public final RecyclerView recViewScore;

  @NonNull
  public final StateLayout stateLayout;

  public ActivityScoreBinding(@NonNull ConstraintLayout rootView, @NonNull Chip currentTerm,
      @NonNull RecyclerView recViewScore, @NonNull StateLayout stateLayout) {
    this.rootView = rootView;
    this.currentTerm = currentTerm;
    this.recViewScore = recViewScore;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned tree is detached and the caller attaches getRoot()
    // itself, for example with setContentView.
    return bind(inflater.inflate(R.layout.activity_score, null, false));
  }

  @NonNull
  public static ActivityScoreBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // A break from this labeled block skips the return below and lands on the throw, with id still
    // holding the lookup that failed.
    missingId: {
      // This card and tv_select_term must be present for binding to succeed, although no field
      // keeps them.
      id = R.id.card_view_term_selection;
      MaterialCardView cardViewTermSelection = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (cardViewTermSelection == null) {
        break missingId;
      }

      id = R.id.current_term;
      Chip currentTerm = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (currentTerm == null) {
        break missingId;
      }

      // The root cast sits after two lookups. A root of the wrong type surfaces as
      // ClassCastException only once both views above are found; before that, a missing view is
      // reported instead.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.rec_view_score;
      RecyclerView recViewScore = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recViewScore == null) {
        break missingId;
      }

      id = R.id.state_layout;
      StateLayout stateLayout = (StateLayout) ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.tv_select_term;
      TextView tvSelectTerm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTerm == null) {
        break missingId;
      }

      return new ActivityScoreBinding(rootLayout, currentTerm, recViewScore, stateLayout);
    }
    // getResourceName yields package:type/entry, so a missing chip reports
    // com.lorratix.myxdu:id/current_term.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
