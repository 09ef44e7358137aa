/*
 * Describes one summary card component by its tag, name, hidden flag, size and index. It carries
 * these through Android Parcels field by field in a fixed order.
 */
package app.course.model

import android.os.Parcel
import android.os.Parcelable
import com.lorratix.myxdu.summary.base.SummaryComponentContainer
import card.CardComponent2

data class CardComponentInfo(
    val tag: String,
    val name: String,
    val hidden: Boolean,
    val size: SummaryComponentContainer.CardComponentSize,
    val index: Int
) : Parcelable, CardComponent2 {

    /**
     * Declared in the class body, so it is left out of equals, hashCode and the Parcel. An
     * unparceled copy always starts at 3.
     */
    override var spanCount: Int = 3

    /**
     * The size enum travels as its name, so renaming a constant breaks reading it back, and
     * valueOf throws on an unknown name.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        SummaryComponentContainer.CardComponentSize.valueOf(parcel.readString()!!),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tag)
        parcel.writeString(name)
        parcel.writeInt(if (hidden) 1 else 0)
        parcel.writeString(size.name)
        parcel.writeInt(index)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CardComponentInfo> {
        override fun createFromParcel(parcel: Parcel): CardComponentInfo {
            return CardComponentInfo(parcel)
        }

        override fun newArray(size: Int): Array<CardComponentInfo?> {
            return arrayOfNulls(size)
        }
    }


}
