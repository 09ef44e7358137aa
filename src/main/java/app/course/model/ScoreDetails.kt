/*
 * Sends three strings through an Android Parcel: writeToParcel stores them in declaration order,
 * and the nested creator reads them back in that same order to rebuild the object.
 */
package app.course.model

import android.os.Parcel
import android.os.Parcelable

data class ScoreDetails(val courseName:String, val details:String, val components:String):Parcelable{
    override fun describeContents() = 0

    /**
     * This order must match createFromParcel, or fields come back swapped.
     */
    override fun writeToParcel(out:Parcel, flags:Int) {
        out.writeString(courseName)
        out.writeString(details)
        out.writeString(components)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScoreDetails> = ScoreDetailsCreator()
    }
    class ScoreDetailsCreator:Parcelable.Creator<ScoreDetails>{
        override fun createFromParcel(parcel:Parcel)=
            ScoreDetails(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
        override fun newArray(size:Int):Array<ScoreDetails?>{
            return arrayOfNulls(size)
        }
    }
}
