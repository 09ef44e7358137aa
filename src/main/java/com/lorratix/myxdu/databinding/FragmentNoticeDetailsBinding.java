/*
 * Binds the notice details layout to five text views under a ConstraintLayout root: category,
 * content, details, publisher and title. inflate creates the tree without a parent. bind resolves
 * each child in that order, throwing a NullPointerException that names the first id it cannot
 * find.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorratix.myxdu.R;
import com.lorratix.myxdu.widget.SizableDrawableTextView;

import androidx.viewbinding.ViewBinding;

public final class FragmentNoticeDetailsBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView categoryText;

  public final TextView contentText;

  /**
   * Typed as SizableDrawableTextView, so the layout must use that widget for tv_notice_details or
   * the cast in bind fails.
   */
  public final SizableDrawableTextView detailsText;

  public final TextView publisherText;

  public final TextView titleText;

  /**
   * Keeps whatever it is given; only bind checks for missing views.
   */
  public FragmentNoticeDetailsBinding(ConstraintLayout rootView,
      TextView categoryText, TextView contentText,
      SizableDrawableTextView detailsText, TextView publisherText,
      TextView titleText) {
    this.rootView = rootView;
    this.categoryText = categoryText;
    this.contentText = contentText;
    this.detailsText = detailsText;
    this.publisherText = publisherText;
    this.titleText = titleText;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FragmentNoticeDetailsBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_notice_details, null, false));
  }

  public static FragmentNoticeDetailsBinding bind(View rootView) {
    // A missing required view breaks out of the block with its id.
    int id;
    missingId: {
      // The ids are looked up in alphabetical order, and that order also decides which id is
      // reported when several are missing. A missing category hides every later missing view.
      id = R.id.tv_notice_category;
      TextView categoryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (categoryText == null) {
        break missingId;
      }

      id = R.id.tv_notice_content;
      TextView contentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_notice_details;
      SizableDrawableTextView detailsText = (SizableDrawableTextView) ViewBindings.findChildViewById(rootView, id);
      if (detailsText == null) {
        break missingId;
      }

      id = R.id.tv_notice_publisher;
      TextView publisherText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (publisherText == null) {
        break missingId;
      }

      id = R.id.tv_notice_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new FragmentNoticeDetailsBinding((ConstraintLayout) rootView, categoryText, contentText,
          detailsText, publisherText, titleText);
    }
    // getResourceName turns the numeric id held in id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
