/*
 * Gives typed access to the activity_physics_experiment layout. inflate builds a parentless tree
 * and passes it to bind. bind requires five views under the root: a summary card, two text views,
 * a list and a state layout. It keeps the phy_exp_total text view, the list and the state layout
 * with the root. The first missing ID ends binding with a NullPointerException naming it.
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
import com.lorratix.myxdu.R;

public final class ActivityPhysicsExperimentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found by R.id.phy_exp_total, not tv_phy_exp_total; both IDs must exist, but only this one is
   * stored.
   */
  @NonNull
  public final TextView phyExpTotal;

  @NonNull
  public final RecyclerView recViewPhysicsExp;

  @NonNull
  public final StateLayout stateLayout;

  public ActivityPhysicsExperimentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView phyExpTotal, @NonNull RecyclerView recViewPhysicsExp,
      @NonNull StateLayout stateLayout) {
    this.rootView = rootView;
    this.phyExpTotal = phyExpTotal;
    this.recViewPhysicsExp = recViewPhysicsExp;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhysicsExperimentBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_physics_experiment, null, false));
  }

  @NonNull
  public static ActivityPhysicsExperimentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The summary card is looked up only to require its presence.
      id = R.id.card_physics_exp_summary;
      MaterialCardView cardPhysicsExpSummary = ViewBindings.findChildViewById(rootView, id);
      if (cardPhysicsExpSummary == null) {
        break missingId;
      }

      // The cast comes after the first lookup. A missing card is reported before a wrong root
      // type, but a wrong root type throws ClassCastException before the remaining IDs are
      // checked.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      id = R.id.phy_exp_total;
      TextView phyExpTotal = ViewBindings.findChildViewById(rootView, id);
      if (phyExpTotal == null) {
        break missingId;
      }

      id = R.id.rec_view_physics_exp;
      RecyclerView recViewPhysicsExp = ViewBindings.findChildViewById(rootView, id);
      if (recViewPhysicsExp == null) {
        break missingId;
      }

      id = R.id.state_layout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      // tv_phy_exp_total is the last ID checked. Its absence is reported only when the four
      // earlier views were all found.
      id = R.id.tv_phy_exp_total;
      TextView tvPhyExpTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvPhyExpTotal == null) {
        break missingId;
      }

      return new ActivityPhysicsExperimentBinding(rootView1, phyExpTotal, recViewPhysicsExp,
          stateLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
