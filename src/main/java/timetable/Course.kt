/*
 * Declares the fields the timetable lays courses out by: sectionCount sections from sectionStart,
 * on weekday, in the weeks of weekList.
 */
package timetable

import android.os.Parcelable

/**
 * A course as the timetable lays it out: where and when it takes place. Courses order by their
 * first section.
 */
interface Course : Parcelable, Comparable<Course> {
    val name: String?
    val location: String?
    val teacher: String?
    val weekList: List<Int>
    val sectionStart: Int
    val sectionCount: Int
    val weekday: Int
}
