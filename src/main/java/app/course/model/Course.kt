/*
 * Models one timetable course for a term, either custom or not, and implements both
 * timetable.Course and Parcelable. writeToParcel writes each field in a fixed order, and the
 * Parcel constructor reads them back in that same order. compareTo orders courses only by their
 * starting section.
 */
package app.course.model

import android.os.Parcel
import android.os.Parcelable

data class Course(
    val id: String,
    override val name: String?,
    override val location: String?,
    override val teacher: String?,
    override val weekList: List<Int>,

    /**
     * 课程第一节课的序号
     */
    override val sectionStart: Int,

    /**
     * 课程持续的时间，1代表一节课
     */
    override val sectionCount: Int,

    /**
     * 星期几
     */
    override val weekday: Int,
    val isCustom: Boolean,
    val term: String,
    val courseNumber: String?,
    val classNumber: String?
) : timetable.Course {

    // 附加数据，不参与 equals/hashCode，也不写入 Parcel
    var attachment: Any? = null

    /**
     * The week list is read as a count followed by that many ints, so List(n) consumes exactly the
     * entries writeToParcel wrote.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        List(parcel.readInt()) { parcel.readInt() },
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(location)
        parcel.writeString(teacher)
        // The length goes first so the reader knows how many ints follow; a week list of [1, 2, 3]
        // is written as 3, 1, 2, 3.
        parcel.writeInt(weekList.size)
        for (o in weekList) parcel.writeInt(o)
        parcel.writeInt(sectionStart)
        parcel.writeInt(sectionCount)
        parcel.writeInt(weekday)
        parcel.writeInt(if (isCustom) 1 else 0)
        parcel.writeString(term)
        parcel.writeString(courseNumber)
        parcel.writeString(classNumber)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only sectionStart is compared. Starts of 3 and 5 give -1, and two courses that start in the
     * same section give 0 even when their weekday or name differ, so this ordering need not agree
     * with equals.
     */
    override fun compareTo(other: timetable.Course): Int {
        return if (sectionStart < other.sectionStart) -1
        else if (sectionStart == other.sectionStart) 0
        else 1
    }

    companion object CREATOR : Parcelable.Creator<Course> {
        override fun createFromParcel(parcel: Parcel): Course {
            return Course(parcel)
        }

        override fun newArray(size: Int): Array<Course?> {
            return arrayOfNulls(size)
        }
    }


}
