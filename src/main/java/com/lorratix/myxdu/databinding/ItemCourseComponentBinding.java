/*
 * Binds one course item layout to typed views. inflate builds the layout without a parent, and
 * bind checks five child ids in order, throwing NullPointerException with the resource name of the
 * first one missing. The constructor keeps the name, place, teacher and time views. The guideline
 * must exist but is not stored.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.lorratix.myxdu.R;
import com.lorratix.myxdu.widget.SizableDrawableTextView;

import androidx.viewbinding.ViewBinding;

public final class ItemCourseComponentBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView courseName;

  public final SizableDrawableTextView coursePlace;

  public final SizableDrawableTextView courseTeacher;

  public final SizableDrawableTextView courseTime;

  /**
   * Stores references only; unlike bind, it does not verify them.
   */
  public ItemCourseComponentBinding(ConstraintLayout rootView, TextView courseName,
      SizableDrawableTextView coursePlace, SizableDrawableTextView courseTeacher,
      SizableDrawableTextView courseTime) {
    this.rootView = rootView;
    this.courseName = courseName;
    this.coursePlace = coursePlace;
    this.courseTeacher = courseTeacher;
    this.courseTime = courseTime;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * The inflated view is not attached to a parent; the caller adds getRoot() to its container.
   */
  public static ItemCourseComponentBinding inflate(LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.item_course_component, null, false));
  }

  public static ItemCourseComponentBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.course_name;
      TextView courseName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (courseName == null) {
        break missingId;
      }

      id = R.id.course_place;
      SizableDrawableTextView coursePlace = (SizableDrawableTextView) ViewBindings.findChildViewById(rootView, id);
      if (coursePlace == null) {
        break missingId;
      }

      id = R.id.course_teacher;
      SizableDrawableTextView courseTeacher = (SizableDrawableTextView) ViewBindings.findChildViewById(rootView, id);
      if (courseTeacher == null) {
        break missingId;
      }

      id = R.id.course_time;
      SizableDrawableTextView courseTime = (SizableDrawableTextView) ViewBindings.findChildViewById(rootView, id);
      if (courseTime == null) {
        break missingId;
      }

      // A layout without this guideline fails binding even though no field holds the guideline.
      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the cast requires the layout root to be a
      // ConstraintLayout.
      return new ItemCourseComponentBinding((ConstraintLayout) rootView, courseName, coursePlace,
          courseTeacher, courseTime);
    }
    // id is the one whose lookup returned null, converted to its qualified resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
