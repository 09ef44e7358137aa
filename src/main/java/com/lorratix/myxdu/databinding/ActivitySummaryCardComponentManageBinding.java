/*
 * Binds a layout rooted in a NestedScrollView that holds two RecyclerView and StateLayout pairs,
 * named for showed and hidden card components. inflate builds
 * R.layout.activity_summary_card_component_manage, and bind checks five ids in order. It
 * constructs the holder only when every id resolves; otherwise it throws with the resource name of
 * the first one missing. The tips text is part of that check but is not exposed, so the four list
 * and state fields plus the root are all a caller receives.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drake.statelayout.StateLayout;
import com.lorratix.myxdu.R;

public final class ActivitySummaryCardComponentManageBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final RecyclerView recViewHiddenCardComponent;

  @NonNull
  public final RecyclerView recViewShowedCardComponent;

  @NonNull
  public final StateLayout stateLayoutHiddenCardComponent;

  @NonNull
  public final StateLayout stateLayoutShowedCardComponent;

  public ActivitySummaryCardComponentManageBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView recViewHiddenCardComponent,
      @NonNull RecyclerView recViewShowedCardComponent,
      @NonNull StateLayout stateLayoutHiddenCardComponent,
      @NonNull StateLayout stateLayoutShowedCardComponent) {
    this.rootView = rootView;
    this.recViewHiddenCardComponent = recViewHiddenCardComponent;
    this.recViewShowedCardComponent = recViewShowedCardComponent;
    this.stateLayoutHiddenCardComponent = stateLayoutHiddenCardComponent;
    this.stateLayoutShowedCardComponent = stateLayoutShowedCardComponent;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySummaryCardComponentManageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is passed, so the scroll view comes back detached and the caller is responsible
    // for attaching getRoot().
    return bind(inflater.inflate(R.layout.activity_summary_card_component_manage, null, false));
  }

  @NonNull
  public static ActivitySummaryCardComponentManageBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // The first null breaks out with id set to that lookup. If both lists were missing, the error
    // would name rec_view_hidden_card_component alone, because that lookup runs before the showed
    // one.
    missingId: {
      // The tips text must exist for binding to succeed, but no field keeps it.
      id = R.id.hidden_items_tips;
      TextView hiddenItemsTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hiddenItemsTips == null) {
        break missingId;
      }

      id = R.id.rec_view_hidden_card_component;
      RecyclerView recViewHiddenCardComponent = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recViewHiddenCardComponent == null) {
        break missingId;
      }

      id = R.id.rec_view_showed_card_component;
      RecyclerView recViewShowedCardComponent = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recViewShowedCardComponent == null) {
        break missingId;
      }

      id = R.id.state_layout_hidden_card_component;
      StateLayout stateLayoutHiddenCardComponent = (StateLayout) ViewBindings.findChildViewById(rootView, id);
      if (stateLayoutHiddenCardComponent == null) {
        break missingId;
      }

      id = R.id.state_layout_showed_card_component;
      StateLayout stateLayoutShowedCardComponent = (StateLayout) ViewBindings.findChildViewById(rootView, id);
      if (stateLayoutShowedCardComponent == null) {
        break missingId;
      }

      // The cast to NestedScrollView runs after all five lookups. A root of another type therefore
      // fails with ClassCastException only once every child has been found.
      return new ActivitySummaryCardComponentManageBinding((NestedScrollView) rootView,
          recViewHiddenCardComponent, recViewShowedCardComponent,
          stateLayoutHiddenCardComponent, stateLayoutShowedCardComponent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
