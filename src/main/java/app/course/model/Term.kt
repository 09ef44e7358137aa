/*
 * Holds a term's year, number, week count, start date, current week and vacation flag, and sends
 * them through a Parcel in a fixed order. copyWith gives an updated copy.
 */
package app.course.model

import android.os.Parcel
import android.os.Parcelable

data class Term(val currentYear:String, val currentTerm:Int, val totalWeeks:Int, val startDate:String, val currentWeek:Int, val isOnVacation:Boolean):Parcelable{
    /**
     * Only week and vacation change; for example, copyWith(5, false) keeps the same term at week
     * 5, not on vacation.
     */
    fun copyWith(currentWeek:Int, isOnVacation:Boolean) = Term(currentYear, currentTerm, totalWeeks,
            startDate, currentWeek, isOnVacation)

    override fun describeContents() = 0

    override fun writeToParcel(out:Parcel, flags:Int) {
        out.writeString(currentYear)
        out.writeInt(currentTerm)
        out.writeInt(totalWeeks)
        out.writeString(startDate)
        out.writeInt(currentWeek)
        // The flag is written as 1 or 0, and createFromParcel treats any nonzero Int as true.
        out.writeInt(if(isOnVacation) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Term> = TermCreator()
    }

     class TermCreator:Parcelable.Creator<Term>{
        override fun createFromParcel(parcel:Parcel):Term {
            return Term(parcel.readString()!!, parcel.readInt(), parcel.readInt(),
                    parcel.readString()!!, parcel.readInt(), parcel.readInt()!=0)
        }

        override fun newArray(size:Int):Array<Term?> {
            return arrayOfNulls(size)
        }
    }
}
