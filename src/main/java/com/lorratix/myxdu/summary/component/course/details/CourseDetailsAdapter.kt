/*
 * Binds one card per course in a RecyclerView, showing name, course and class numbers, teacher,
 * classroom, weekday with section range and times, and a row of week chips. Each bind takes a
 * font, shadow and border color from CourseColorHelper, chosen by whether the course falls in the
 * viewed week. The font color is then reused at lower alpha for secondary text and icon tints.
 * Delete and edit buttons appear only for custom courses and pass the bound course to the
 * callbacks given to the constructor.
 */
package com.lorratix.myxdu.summary.component.course.details

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import helper.CourseColorHelper
import com.lorratix.myxdu.utils.ktx.dp
import com.lorratix.timetableview.utils.data.endSection
import com.lorratix.timetableview.utils.data.isInWeek
import app.course.model.Course
import timetable.SectionTimes
import androidx.core.widget.TextViewCompat
import com.google.android.flexbox.FlexboxLayout
import com.lorratix.myxdu.R
import com.lorratix.myxdu.databinding.ItemCourseDetailsBinding

/**
 * week drives the in-week colors and banner, currentWeek marks one chip in the week row, and
 * weekCount sets how many chips are drawn; courses is indexed by adapter position.
 */
class CourseDetailsAdapter(
    private val courses: List<Course>,
    private val currentWeek: Int,
    private val week: Int,
    private val weekCount: Int,
    val onDeleteClick: (Course) -> Unit,
    val onEditClick: (Course) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_course_details, parent, false)
        // For a view not yet attached, rootView is the inflated view itself, so this replaces its
        // layout params with plain match-parent ones in both directions.
        view.rootView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return CourseDetailsViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as CourseDetailsViewHolder).binding
        val course = courses[position]
        val context = binding.root.context

        val inWeek = course.isInWeek(week)
        val fontColor = CourseColorHelper.getCourseNameColor(course, inWeek)
        val shadowColor = CourseColorHelper.getShadowColor(course, inWeek)
        val borderColor = CourseColorHelper.getBorderColor(course, inWeek)
        // Same RGB as the font color with the alpha lowered, for example 0xFF3366CC becomes
        // 0x503366CC here and 0xC83366CC for the tertiary color below.
        val secondaryFontColor =
            ColorStateList.valueOf(Color.argb(80, Color.red(fontColor), Color.green(fontColor), Color.blue(fontColor)))
        val tertiaryFontColor =
            ColorStateList.valueOf(Color.argb(200, Color.red(fontColor), Color.green(fontColor), Color.blue(fontColor)))

        // 这周是否有课
        if (!inWeek) {
            binding.notInThisWeek.visibility = View.VISIBLE
            // The background uses the not-in-week color at alpha 38, behind text in that same
            // color at full alpha.
            binding.notInThisWeek.backgroundTintList = ColorStateList.valueOf(Color.argb(38,
                Color.red(CourseColorHelper.getNotInWeekColor()),
                Color.green(CourseColorHelper.getNotInWeekColor()),
                Color.blue(CourseColorHelper.getNotInWeekColor())))
            binding.notInThisWeek.setTextColor(CourseColorHelper.getNotInWeekColor())
        } else {
            // Setting GONE explicitly matters because a recycled holder may still show the banner
            // from an earlier course.
            binding.notInThisWeek.visibility = View.GONE
        }

        // 课程名
        binding.name.text = course.name
        binding.name.setTextColor(fontColor)

        // 课程、班级代码
        val courseNumber = course.courseNumber
        val classNumber = course.classNumber
        // If both numbers are set, the combined format string is used; a course number alone is
        // shown raw; a class number alone uses its own format; if both are null or empty, the line
        // is hidden.
        if (!courseNumber.isNullOrEmpty() || !classNumber.isNullOrEmpty()) {
            binding.courseNumber.setTextColor(tertiaryFontColor)
            binding.courseNumber.visibility = View.VISIBLE
            if (!courseNumber.isNullOrEmpty() && !classNumber.isNullOrEmpty()) {
                binding.courseNumber.text = context.getString(R.string.course_number_class_number, courseNumber, classNumber)
            } else if (!courseNumber.isNullOrEmpty()) {
                binding.courseNumber.text = courseNumber
            } else if (!classNumber.isNullOrEmpty()) {
                binding.courseNumber.text = context.getString(R.string.class_number, classNumber)
            }
        } else {
            binding.courseNumber.visibility = View.GONE
        }

        // 教师名
        binding.teacher.text = course.teacher ?: context.getString(R.string.no_teacher)
        binding.teacher.setTextColor(fontColor)
        TextViewCompat.setCompoundDrawableTintList(binding.teacher, secondaryFontColor)

        // 教室名
        binding.classroom.text = course.location ?: context.getString(R.string.no_classroom)
        binding.classroom.setTextColor(fontColor)
        TextViewCompat.setCompoundDrawableTintList(binding.classroom, secondaryFontColor)

        // 上课节数
        val endSection = course.endSection
        // A single section shows as one number and a range as start-end, e.g. start 3 and end 4
        // gives "3-4", while start 5 and end 5 gives "5".
        var sections = course.sectionStart.toString()
        if (course.sectionStart != endSection) {
            sections += "-${course.endSection}"
        }
        // weekday is treated as 1-based, so 1 reads WEEKDAY[0]; a value outside 1..WEEKDAY.size
        // throws here.
        val sectionWeekdayInfo = context.getString(R.string.section, "星期" + SectionTimes.WEEKDAY[course.weekday - 1], sections,
            SectionTimes.getTimeRange(course.sectionStart, course.endSection))
        binding.time.text = sectionWeekdayInfo
        binding.time.setTextColor(fontColor)
        TextViewCompat.setCompoundDrawableTintList(binding.time, secondaryFontColor)

        // 周数列表
        binding.weeksGroup.removeAllViews()
        // One chip per week from 1 to weekCount; a weekCount below 1 leaves the row empty.
        for (i in 1..weekCount) {
            val weeks = TextView(context).apply {
                text = i.toString()
                textSize = 12f
                textAlignment = View.TEXT_ALIGNMENT_CENTER
                gravity = Gravity.CENTER
                layoutParams = FlexboxLayout.LayoutParams(20.dp, 20.dp)
            }
            val weekInList = course.weekList.contains(i)
            val currentInList = i == currentWeek
            // Four cases: a course week that is also the current week gets the filled pill plus a
            // font-color outline, a course week gets the filled pill only, the current week alone
            // gets a faint oval outline, and any other week is only faint text.
            if (currentInList && weekInList) {
                weeks.background = GradientDrawable().apply {
                    setColor(ColorStateList.valueOf(Color.argb(180, Color.red(borderColor), Color.green(borderColor), Color.blue(borderColor))))
                    setStroke(1.dp, fontColor)
                    cornerRadius = 128.dp.toFloat()
                }
                weeks.setTextColor(fontColor)
            } else if (weekInList) {
                weeks.background = GradientDrawable().apply {
                    setColor(ColorStateList.valueOf(Color.argb(180, Color.red(borderColor), Color.green(borderColor), Color.blue(borderColor))))
                    cornerRadius = 128.dp.toFloat()
                }
                weeks.setTextColor(fontColor)
            } else if (currentInList) {
                weeks.background = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(Color.TRANSPARENT)
                    setStroke(1.dp, ColorStateList.valueOf(Color.argb(50, Color.red(fontColor), Color.green(fontColor), Color.blue(fontColor))))
                }
                weeks.setTextColor(ColorStateList.valueOf(Color.argb(50, Color.red(fontColor), Color.green(fontColor), Color.blue(fontColor))))
            } else {
                weeks.setTextColor(ColorStateList.valueOf(Color.argb(50, Color.red(fontColor), Color.green(fontColor), Color.blue(fontColor))))
            }
            binding.weeksGroup.addView(weeks)
        }

        // 自定义按钮
        binding.operationsGroup.visibility = if (course.isCustom) View.VISIBLE else View.GONE
        binding.deleteImage.setOnClickListener { onDeleteClick(course) }
        binding.editImage.setOnClickListener { onEditClick(course) }

        binding.courseLayout.shadowConfig.glowColor(shadowColor).build()
    }

    override fun getItemCount(): Int = courses.size

    class CourseDetailsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding: ItemCourseDetailsBinding = ItemCourseDetailsBinding.bind(view)
    }
}
