/*
 * View binding for activity_add_course, with three text inputs, three number pickers and a chip
 * group. bind walks fifteen required ids in alphabetical order and throws at the first one
 * missing. It returns a binding holding the root and seven of those views; the five image views
 * and three TextInputLayouts are checked but not kept. inflate creates the layout and passes it to
 * bind.
 */
package com.lorratix.myxdu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewbinding.ViewBindings;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.lorratix.myxdu.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityAddCourseBinding implements ViewBinding {
    /**
     * The three TextInputEditText fields share one type, as do the three pickers, so code that
     * builds this binding by hand must match parameters by position with care.
     */
    public final TextInputEditText courseClassroom;
    public final TextInputEditText courseName;
    public final TextInputEditText courseTeacher;
    public final NumberPickerView pickerSectionEnd;
    public final NumberPickerView pickerSectionStart;
    public final NumberPickerView pickerWeekday;
    public final ConstraintLayout rootView;
    public final ChipGroup weeksGroup;

    /**
     * Parameters follow the alphabetical field order, so pickerSectionEnd comes before
     * pickerSectionStart; swapping them still compiles and silently exchanges the two pickers.
     */
    public ActivityAddCourseBinding(ConstraintLayout rootView, TextInputEditText courseClassroom, TextInputEditText courseName, TextInputEditText courseTeacher, NumberPickerView pickerSectionEnd, NumberPickerView pickerSectionStart, NumberPickerView pickerWeekday, ChipGroup weeksGroup) {
        this.rootView = rootView;
        this.courseClassroom = courseClassroom;
        this.courseName = courseName;
        this.courseTeacher = courseTeacher;
        this.pickerSectionEnd = pickerSectionEnd;
        this.pickerSectionStart = pickerSectionStart;
        this.pickerWeekday = pickerWeekday;
        this.weeksGroup = weeksGroup;
    }

    public static ActivityAddCourseBinding bind(View view) {
        // id tracks the lookup in progress; if image_course_time and weeks_group are both absent,
        // the message names image_course_time because that check comes first.
        int id = R.id.course_classroom;
        TextInputEditText courseClassroom = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.course_classroom);
        if (courseClassroom != null) {
            id = R.id.course_name;
            TextInputEditText courseName = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.course_name);
            if (courseName != null) {
                id = R.id.course_teacher;
                TextInputEditText courseTeacher = (TextInputEditText) ViewBindings.findChildViewById(view, R.id.course_teacher);
                if (courseTeacher != null) {
                    id = R.id.image_course_classroom;
                    // The five image_course_* views are required by bind even though the binding
                    // exposes none of them.
                    if (((ImageView) ViewBindings.findChildViewById(view, R.id.image_course_classroom)) != null) {
                        id = R.id.image_course_name;
                        if (((ImageView) ViewBindings.findChildViewById(view, R.id.image_course_name)) != null) {
                            id = R.id.image_course_teacher;
                            if (((ImageView) ViewBindings.findChildViewById(view, R.id.image_course_teacher)) != null) {
                                id = R.id.image_course_time;
                                if (((ImageView) ViewBindings.findChildViewById(view, R.id.image_course_time)) != null) {
                                    id = R.id.image_course_week;
                                    if (((ImageView) ViewBindings.findChildViewById(view, R.id.image_course_week)) != null) {
                                        id = R.id.layout_course_classroom;
                                        // The three TextInputLayout containers are likewise
                                        // required but not kept; the kept edit texts are found by
                                        // their own ids, not through these layouts.
                                        if (((TextInputLayout) ViewBindings.findChildViewById(view, R.id.layout_course_classroom)) != null) {
                                            id = R.id.layout_course_name;
                                            if (((TextInputLayout) ViewBindings.findChildViewById(view, R.id.layout_course_name)) != null) {
                                                id = R.id.layout_course_teacher;
                                                if (((TextInputLayout) ViewBindings.findChildViewById(view, R.id.layout_course_teacher)) != null) {
                                                    id = R.id.picker_section_end;
                                                    // From here every view found is kept, ending with
                                                    // weeks_group before the root is cast.
                                                    NumberPickerView pickerSectionEnd = (NumberPickerView) ViewBindings.findChildViewById(view, R.id.picker_section_end);
                                                    if (pickerSectionEnd != null) {
                                                        id = R.id.picker_section_start;
                                                        NumberPickerView pickerSectionStart = (NumberPickerView) ViewBindings.findChildViewById(view, R.id.picker_section_start);
                                                        if (pickerSectionStart != null) {
                                                            id = R.id.picker_weekday;
                                                            NumberPickerView pickerWeekday = (NumberPickerView) ViewBindings.findChildViewById(view, R.id.picker_weekday);
                                                            if (pickerWeekday != null) {
                                                                id = R.id.weeks_group;
                                                                ChipGroup weeksGroup = (ChipGroup) ViewBindings.findChildViewById(view, R.id.weeks_group);
                                                                if (weeksGroup != null) {
                                                                    // The root is cast to ConstraintLayout only after
                                                                    // all fifteen lookups succeed, so a different root
                                                                    // type fails with ClassCastException rather than the
                                                                    // missing-view message.
                                                                    return new ActivityAddCourseBinding((ConstraintLayout) view, courseClassroom, courseName, courseTeacher, pickerSectionEnd, pickerSectionStart, pickerWeekday, weeksGroup);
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
                }
            }
        }
        // Reached only after a null lookup; getResourceName turns the saved id into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static ActivityAddCourseBinding inflate(LayoutInflater layoutInflater) {
        // No parent and attachToRoot false: the returned root is detached, and the caller must add
        // it, for example as the activity content.
        return bind(layoutInflater.inflate(R.layout.activity_add_course, (ViewGroup) null, false));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
