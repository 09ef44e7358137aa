/*
 * Binds the notice list layout, exposing its list under a ConstraintLayout root. bind verifies the
 * list and then the title text, and if either is missing, throws a NullPointerException with that
 * id's resource name. inflate feeds a detached tree into bind.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lorratix.myxdu.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentNoticeListBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final RecyclerView noticeList;

  public FragmentNoticeListBinding(ConstraintLayout rootView,
      RecyclerView noticeList) {
    this.rootView = rootView;
    this.noticeList = noticeList;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static FragmentNoticeListBinding inflate(LayoutInflater inflater) {
    // A null parent with attach set to false means the returned root is not attached to any view
    // group.
    return bind(inflater.inflate(R.layout.fragment_notice_list, null, false));
  }

  public static FragmentNoticeListBinding bind(View rootView) {
    // A missing required view breaks out of the block with its id.
    int id;
    missingId: {
      id = R.id.rv_notice_list;
      RecyclerView noticeList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (noticeList == null) {
        break missingId;
      }

      // The title must exist for bind to return, yet the binding exposes no field for it.
      id = R.id.tv_notice_list_title;
      TextView tvNoticeListTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoticeListTitle == null) {
        break missingId;
      }

      return new FragmentNoticeListBinding((ConstraintLayout) rootView, noticeList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
