/*
 * Holds typed references to the views of the dialog_message layout, so callers can reach its
 * title, message, list and two buttons without repeated lookups. inflate builds the layout with no
 * parent and hands its root to bind. bind looks up each required child by ID in a fixed order and
 * passes them all to the constructor. If any lookup returns null, bind stops at that ID and throws
 * a NullPointerException naming it, so bind never returns a binding with a missing view. getRoot
 * returns the top ConstraintLayout, which the caller attaches or sets as the dialog's content.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.lorratix.myxdu.R;

public final class DialogMessageBinding implements ViewBinding {
  /**
   * Top of the inflated layout. bind casts the view it is given to ConstraintLayout, so a layout
   * whose root is another type fails there with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout dialogFrameLayout;

  @NonNull
  public final TextView dialogMessage;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ConstraintLayout layoutButtons;

  @NonNull
  public final MaterialButton negativeButton;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final MaterialButton positiveButton;

  @NonNull
  public final RecyclerView recMessageDialog;

  @NonNull
  public final Space spaceButtons;

  @NonNull
  public final Space spaceTitleContent;

  /**
   * Stores the views as given and checks none of them. A caller that uses this directly rather
   * than bind must pass the right non-null children itself.
   */
  public DialogMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout dialogFrameLayout, @NonNull TextView dialogMessage,
      @NonNull TextView dialogTitle, @NonNull ConstraintLayout layoutButtons,
      @NonNull MaterialButton negativeButton, @NonNull NestedScrollView nestedScrollView,
      @NonNull MaterialButton positiveButton, @NonNull RecyclerView recMessageDialog,
      @NonNull Space spaceButtons, @NonNull Space spaceTitleContent) {
    this.rootView = rootView;
    this.dialogFrameLayout = dialogFrameLayout;
    this.dialogMessage = dialogMessage;
    this.dialogTitle = dialogTitle;
    this.layoutButtons = layoutButtons;
    this.negativeButton = negativeButton;
    this.nestedScrollView = nestedScrollView;
    this.positiveButton = positiveButton;
    this.recMessageDialog = recMessageDialog;
    this.spaceButtons = spaceButtons;
    this.spaceTitleContent = spaceTitleContent;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null as parent with attachToRoot false leaves the root unattached, so the caller
    // must add getRoot() to a window or container itself.
    return bind(inflater.inflate(R.layout.dialog_message, null, false));
  }

  @NonNull
  public static DialogMessageBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block. That skips the return and reaches the
    // throw below with id still set to the lookup that failed.
    missingId: {
      // Lookups run in this order, so only the first missing view is reported; if both
      // dialog_title and positive_button were absent, the message would name dialog_title.
      id = R.id.dialog_frame_layout;
      FrameLayout dialogFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogFrameLayout == null) {
        break missingId;
      }

      id = R.id.dialog_message;
      TextView dialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (dialogMessage == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.layout_buttons;
      ConstraintLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.negative_button;
      MaterialButton negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.positive_button;
      MaterialButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.rec_message_dialog;
      RecyclerView recMessageDialog = ViewBindings.findChildViewById(rootView, id);
      if (recMessageDialog == null) {
        break missingId;
      }

      id = R.id.space_buttons;
      Space spaceButtons = ViewBindings.findChildViewById(rootView, id);
      if (spaceButtons == null) {
        break missingId;
      }

      id = R.id.space_title_content;
      Space spaceTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (spaceTitleContent == null) {
        break missingId;
      }

      // The cast relies on the layout root being a ConstraintLayout.
      return new DialogMessageBinding((ConstraintLayout) rootView, dialogFrameLayout, dialogMessage,
          dialogTitle, layoutButtons, negativeButton, nestedScrollView, positiveButton,
          recMessageDialog, spaceButtons, spaceTitleContent);
    }
    // getResourceName turns the numeric ID into a readable name in package:type/entry form, for
    // example one ending in id/dialog_message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout edit that removes or renames a bound view therefore fails here at bind time, with
    // the view's name in the message, rather than later on first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
