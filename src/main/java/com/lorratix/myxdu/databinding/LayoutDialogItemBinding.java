/*
 * Binds a dialog item layout whose only kept child is tv_item. bind returns a binding once that
 * single lookup succeeds and throws otherwise.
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

public final class LayoutDialogItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvItem;

  public LayoutDialogItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvItem) {
    this.rootView = rootView;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the new tree is detached and its root's layout_ attributes are not applied
    // until the caller adds it to a container.
    return bind(inflater.inflate(R.layout.layout_dialog_item, null, false));
  }

  @NonNull
  public static LayoutDialogItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // This is the layout's only required child, so id can only be R.id.tv_item when the throw
      // below is reached.
      id = R.id.tv_item;
      TextView tvItem = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new LayoutDialogItemBinding((ConstraintLayout) rootView, tvItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
