/*
 * Gives typed access to the activity_exam layout, keeping the root ConstraintLayout, a TabLayout
 * and a ViewPager2. inflate builds the tree with no parent and passes it to bind. bind looks up
 * both children, throws a NullPointerException naming the first one not found, and otherwise wraps
 * them in a new binding.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.lorratix.myxdu.R;

public final class ActivityExamBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabExam;

  @NonNull
  public final ViewPager2 viewPagerExam;

  public ActivityExamBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabExam,
      @NonNull ViewPager2 viewPagerExam) {
    this.rootView = rootView;
    this.tabExam = tabExam;
    this.viewPagerExam = viewPagerExam;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExamBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_exam, null, false));
  }

  @NonNull
  public static ActivityExamBinding bind(@NonNull View rootView) {
    int id;
    // If tab_exam is missing, view_pager_exam is never looked up, so the message names tab_exam
    // even when both are absent.
    missingId: {
      id = R.id.tab_exam;
      TabLayout tabExam = ViewBindings.findChildViewById(rootView, id);
      if (tabExam == null) {
        break missingId;
      }

      id = R.id.view_pager_exam;
      ViewPager2 viewPagerExam = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerExam == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new ActivityExamBinding((ConstraintLayout) rootView, tabExam, viewPagerExam);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
