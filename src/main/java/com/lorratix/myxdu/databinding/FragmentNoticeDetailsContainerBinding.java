/*
 * Checks that the notice details container layout has its fragment container and its top bar, then
 * exposes only the ConstraintLayout root. inflate builds a detached tree. bind throws a
 * NullPointerException naming whichever of the two ids it finds missing first.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.lorratix.myxdu.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentNoticeDetailsContainerBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public FragmentNoticeDetailsContainerBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FragmentNoticeDetailsContainerBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_notice_details_container, null, false));
  }

  public static FragmentNoticeDetailsContainerBinding bind(View rootView) {
    // A missing required view breaks out of the block with its id.
    int id;
    missingId: {
      // Required but not kept, so a caller that needs this container has to find it through
      // getRoot.
      id = R.id.container_notice;
      FragmentContainerView containerNotice = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (containerNotice == null) {
        break missingId;
      }

      id = R.id.top_bar;
      ImageView topBar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Both found views are dropped here; the binding holds the root alone.
      return new FragmentNoticeDetailsContainerBinding((ConstraintLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
