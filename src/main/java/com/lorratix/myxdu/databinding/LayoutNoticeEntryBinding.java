/*
 * Binds a notice entry layout rooted at a LinearLayout and keeps its category and title text views
 * as fields. bind finds the category first and the title second, and builds the binding only when
 * both are present; inflate creates the tree without a parent and calls bind.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorratix.myxdu.R;

public final class LayoutNoticeEntryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvNoticeCategory;

  @NonNull
  public final TextView tvNoticeTitle;

  public LayoutNoticeEntryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvNoticeCategory, @NonNull TextView tvNoticeTitle) {
    this.rootView = rootView;
    this.tvNoticeCategory = tvNoticeCategory;
    this.tvNoticeTitle = tvNoticeTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoticeEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // The detached root has no LayoutParams from a parent until the caller adds it to one.
    return bind(inflater.inflate(R.layout.layout_notice_entry, null, false));
  }

  @NonNull
  public static LayoutNoticeEntryBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      // Category is looked up before title, so if both are missing the error names only
      // tv_notice_category.
      id = R.id.tv_notice_category;
      TextView tvNoticeCategory = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeCategory == null) {
        break missingId;
      }

      id = R.id.tv_notice_title;
      TextView tvNoticeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout here, unlike the ConstraintLayout roots of the other item
      // layouts; any other type throws ClassCastException.
      return new LayoutNoticeEntryBinding((LinearLayout) rootView, tvNoticeCategory, tvNoticeTitle);
    }
    // getResourceName turns the stored int back into a readable name such as one ending in
    // "id/tv_notice_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
