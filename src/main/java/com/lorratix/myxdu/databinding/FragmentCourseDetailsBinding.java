/*
 * Gives typed access to the ViewPager2 in the fragment_course_details layout, whose root is a
 * LinearLayout. bind finds vp_course under the root and throws a NullPointerException naming it if
 * it is absent. Otherwise bind builds the binding from the root and the pager.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.lorratix.myxdu.R;

public final class FragmentCourseDetailsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Bound from ID vp_course.
   */
  @NonNull
  public final ViewPager2 coursePager;

  public FragmentCourseDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPager2 coursePager) {
    this.rootView = rootView;
    this.coursePager = coursePager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.fragment_course_details, null, false));
  }

  @NonNull
  public static FragmentCourseDetailsBinding bind(@NonNull View rootView) {
    // id keeps the ID being looked up, so the throw below can name it after the break.
    int id;
    missingId: {
      id = R.id.vp_course;
      ViewPager2 coursePager = ViewBindings.findChildViewById(rootView, id);
      if (coursePager == null) {
        break missingId;
      }

      // Casting assumes the layout root is a LinearLayout; any other root type fails with
      // ClassCastException.
      return new FragmentCourseDetailsBinding((LinearLayout) rootView, coursePager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
