package com.lorratix.timetableview.model

import com.lorratix.timetableview.utils.data.endSection
import timetable.Course

/**
 * Courses of one day that share a cell of the timetable because their sections overlap.
 */
class CourseGroup(val courses: List<Course>)

/** The sections the group covers, from its first start to its last end. */
val CourseGroup.sectionRange: IntRange
    get() = courses.minOf { it.sectionStart }..courses.maxOf { it.endSection }
