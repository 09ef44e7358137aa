/*
 * Binds the course-details item, exposing the LinearLayout root and eleven children: views for
 * name, classroom, teacher, time and course number, a Group for the custom-course operations,
 * delete and edit images, a ShadowLayout, the not-in-this-week label and a FlexboxLayout of weeks.
 * inflate builds a detached view and passes it to bind, which searches twelve IDs in a fixed
 * nesting and carries each found view forward in a local. Only when all twelve are found does it
 * cast the root and call the constructor. A missing child stops the search and is named in a
 * NullPointerException.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.Group;

import com.google.android.flexbox.FlexboxLayout;
import com.lorratix.myxdu.R;
import com.lorratix.myxdu.widget.ShadowLayout;
import com.lorratix.myxdu.widget.SizableDrawableTextView;

import androidx.viewbinding.ViewBinding;

public final class ItemCourseDetailsBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final SizableDrawableTextView classroom;

    public final TextView courseNumber;

    /**
     * Found under R.id.sl_course, so the field name and the layout ID differ.
     */
    public final ShadowLayout courseLayout;

    public final ImageView deleteImage;

    public final ImageView editImage;

    public final TextView name;

    public final TextView notInThisWeek;

    /**
     * Found under R.id.group_custom_course_operations; as a ConstraintLayout Group, setting its
     * visibility applies to the views it references.
     */
    public final Group operationsGroup;

    public final SizableDrawableTextView teacher;

    public final SizableDrawableTextView time;

    /**
     * Found under R.id.weeks_group.
     */
    public final FlexboxLayout weeksGroup;

    /**
     * The parameter order differs from the field declaration order, so callers must follow this
     * signature, not the field list; no argument is checked for null.
     */
    public ItemCourseDetailsBinding(LinearLayout rootView, SizableDrawableTextView classroom, TextView name,
            SizableDrawableTextView teacher, SizableDrawableTextView time, TextView courseNumber,
            Group operationsGroup, ImageView deleteImage, ImageView editImage, ShadowLayout courseLayout,
            TextView notInThisWeek, FlexboxLayout weeksGroup) {
        this.rootView = rootView;
        this.classroom = classroom;
        this.courseNumber = courseNumber;
        this.courseLayout = courseLayout;
        this.deleteImage = deleteImage;
        this.editImage = editImage;
        this.name = name;
        this.notInThisWeek = notInThisWeek;
        this.operationsGroup = operationsGroup;
        this.teacher = teacher;
        this.time = time;
        this.weeksGroup = weeksGroup;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ItemCourseDetailsBinding inflate(LayoutInflater inflater) {
        int layoutId = R.layout.item_course_details;
        View view = inflater.inflate(layoutId, null, false);
        // The view has no parent yet, so it must be added to a container by the caller.
        return bind(view);
    }

    public static ItemCourseDetailsBinding bind(View rootView) {

        // Lookups run from the classroom through the weeks group, and id is updated before each
        // one so that a failure reports the right child.
        int id = R.id.course_details_classroom;
        SizableDrawableTextView classroom = (SizableDrawableTextView) ViewBindings.findChildViewById(rootView, R.id.course_details_classroom);
        if (classroom != null) {
            id = R.id.course_details_name;
            TextView name = (TextView) ViewBindings.findChildViewById(rootView, R.id.course_details_name);
            if (name != null) {
                id = R.id.course_details_teacher;
                SizableDrawableTextView teacher = (SizableDrawableTextView) ViewBindings.findChildViewById(rootView, R.id.course_details_teacher);
                if (teacher != null) {
                    id = R.id.course_details_time;
                    SizableDrawableTextView time = (SizableDrawableTextView) ViewBindings.findChildViewById(rootView, R.id.course_details_time);
                    if (time != null) {
                        id = R.id.course_number;
                        TextView courseNumber = (TextView) ViewBindings.findChildViewById(rootView, R.id.course_number);
                        if (courseNumber != null) {
                            id = R.id.group_custom_course_operations;
                            Group operationsGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.group_custom_course_operations);
                            if (operationsGroup != null) {
                                id = R.id.image_delete_course;
                                ImageView deleteImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image_delete_course);
                                if (deleteImage != null) {
                                    id = R.id.image_edit_course;
                                    ImageView editImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image_edit_course);
                                    if (editImage != null) {
                                        id = R.id.sl_course;
                                        ShadowLayout courseLayout = (ShadowLayout) ViewBindings.findChildViewById(rootView, R.id.sl_course);
                                        if (courseLayout != null) {
                                            // tv_dummy must exist for binding to succeed, but it
                                            // is not stored, so no field reaches it.
                                            id = R.id.tv_dummy;
                                            if ((TextView) ViewBindings.findChildViewById(rootView, R.id.tv_dummy) != null) {
                                                id = R.id.tv_not_in_this_week;
                                                TextView notInThisWeek = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_not_in_this_week);
                                                if (notInThisWeek != null) {
                                                    id = R.id.weeks_group;
                                                    FlexboxLayout weeksGroup = (FlexboxLayout) ViewBindings.findChildViewById(rootView, R.id.weeks_group);
                                                    if (weeksGroup != null) {
                                                        // The root cast is the final step, so a root that is
                                                        // not a LinearLayout is detected only once all
                                                        // twelve children are found.
                                                        LinearLayout root = (LinearLayout) rootView;
                                                        // Arguments follow the constructor's order:
                                                        // classroom, name, teacher and time, then course
                                                        // number, the group, both images, the shadow layout,
                                                        // the label and the weeks group.
                                                        return new ItemCourseDetailsBinding(root, classroom, name, teacher,
                                                                time, courseNumber, operationsGroup, deleteImage, editImage,
                                                                courseLayout, notInThisWeek, weeksGroup);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // e.g. if course_number is missing, the lookups stop there, id is R.id.course_number, and
        // the later views are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
