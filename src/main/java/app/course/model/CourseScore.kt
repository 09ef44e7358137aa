/*
 * Holds one course score record with its term, student, credit, optional per-item details and
 * optional retake type. It copies the record through Android Parcels in a fixed field order.
 */
package app.course.model

import android.os.Parcel
import android.os.Parcelable

data class CourseScore(
    val name: String,
    val type: String,
    val score: String,
    val gpa: String,
    val credit: Double,
    val classId: String,
    val courseId: String,
    val term: String,
    val studentId: String,
    val scoreDetails: List<String>?,
    /** 补考 (a resit) or 重修 (a retake) for such a score, otherwise the plain first sitting or null. */
    val retakeType: String? = null
) : Parcelable {
    /**
     * Nine strings are read with !!, so a null in any of those slots fails with a
     * NullPointerException. Only scoreDetails and retakeType can come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.createStringArrayList(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(type)
        parcel.writeString(score)
        parcel.writeString(gpa)
        parcel.writeDouble(credit)
        parcel.writeString(classId)
        parcel.writeString(courseId)
        parcel.writeString(term)
        parcel.writeString(studentId)
        // This pairs with createStringArrayList in the constructor, so a null list is written in a
        // form that reads back as null.
        parcel.writeStringList(scoreDetails)
        // Written last to match the constructor's last read.
        parcel.writeString(retakeType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CourseScore> {
        override fun createFromParcel(parcel: Parcel): CourseScore {
            return CourseScore(parcel)
        }

        override fun newArray(size: Int): Array<CourseScore?> {
            return arrayOfNulls(size)
        }
    }

}
