/*
 * Holds two counts, borrowing and expired, and carries them through Android Parcels. Both ints are
 * written and read back in one fixed order.
 */
package app.course.model

import android.os.Parcel
import android.os.Parcelable

data class BookBorrowedCount(
    val borrowing: Int, val expired: Int
) : Parcelable {
    /**
     * Reads borrowing and then expired, the same order writeToParcel uses.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(), parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(borrowing)
        parcel.writeInt(expired)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BookBorrowedCount> {
        override fun createFromParcel(parcel: Parcel): BookBorrowedCount {
            return BookBorrowedCount(parcel)
        }

        override fun newArray(size: Int): Array<BookBorrowedCount?> {
            return arrayOfNulls(size)
        }
    }

}
