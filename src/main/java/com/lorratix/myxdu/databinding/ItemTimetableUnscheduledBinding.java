/*
 * Binds a timetable item layout and keeps its name, teacher and time text views as fields for
 * callers to fill. inflate builds the tree with no parent and passes it to bind; bind can also
 * wrap a tree built elsewhere. bind looks up eight child views in a fixed order and returns a
 * binding only when every lookup succeeds. The fields are final and set once, so each binding
 * stays tied to one view tree.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.lorratix.myxdu.R;

public final class ItemTimetableUnscheduledBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView courseName;

  @NonNull
  public final TextView courseTeacher;

  @NonNull
  public final TextView courseTime;

  /**
   * The constructor checks nothing itself; bind is the path that proves each view exists before
   * calling it.
   */
  public ItemTimetableUnscheduledBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView courseName, @NonNull TextView courseTeacher, @NonNull TextView courseTime) {
    this.rootView = rootView;
    this.courseName = courseName;
    this.courseTeacher = courseTeacher;
    this.courseTime = courseTime;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the ConstraintLayout given to the constructor, typed as View, so callers can attach
    // it to a parent.
    return rootView;
  }

  @NonNull
  public static ItemTimetableUnscheduledBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the new root stays detached and its layout_
    // attributes get no LayoutParams, so the caller must add getRoot() to a container.
    return bind(inflater.inflate(R.layout.item_timetable_unscheduled, null, false));
  }

  @NonNull
  public static ItemTimetableUnscheduledBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // A break out of this labeled block skips the return and falls to the throw below, with id
    // still holding the ID whose lookup came back null.
    missingId: {
      // id is set before each lookup so the failure path can name that exact view; the search runs
      // below the root, not on the root itself.
      id = R.id.course_name;
      TextView courseName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (courseName == null) {
        break missingId;
      }

      id = R.id.course_teacher;
      TextView courseTeacher = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (courseTeacher == null) {
        break missingId;
      }

      id = R.id.course_time;
      TextView courseTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (courseTime == null) {
        break missingId;
      }

      // The two dividers, the two images and the card must also exist, although the binding keeps
      // none of them.
      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.image_course_teacher;
      ImageView imageCourseTeacher = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageCourseTeacher == null) {
        break missingId;
      }

      id = R.id.image_course_time;
      ImageView imageCourseTime = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageCourseTime == null) {
        break missingId;
      }

      id = R.id.layout_course;
      MaterialCardView layoutCourse = (MaterialCardView) ViewBindings.findChildViewById(rootView, id);
      if (layoutCourse == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a ConstraintLayout.
      return new ItemTimetableUnscheduledBinding((ConstraintLayout) rootView, courseName,
          courseTeacher, courseTime);
    }
    // Example: with course_teacher absent, id is R.id.course_teacher and the message ends in
    // "id/course_teacher"; an ID unknown to these resources makes getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
