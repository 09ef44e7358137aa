/*
 * Book record that can be kotlinx-serialized and also passed as an Android Parcel. writeToParcel
 * writes the eight fields in constructor order, and ParcelCreator reads them back in that same
 * order, so the two must change together. Only bookName is non-null.
 */
package com.lorratix.myxdu.model.network

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField
import kotlinx.serialization.Serializable

@Serializable
data class BookBarNumberSearchResult(
    val bookName: String,
    val author: String? = null,
    val publisherHouse: String? = null,
    val searchCode: String? = null,
    val isbn: String? = null,
    val docNumber: String? = null,
    val barCode: String? = null,
    var barCodeRequestFromApp: String? = null
): Parcelable {

    override fun describeContents(): Int = 0

    /**
     * writeString accepts null, so absent optional fields come back as null.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(bookName)
            writeString(author)
            writeString(publisherHouse)
            writeString(searchCode)
            writeString(isbn)
            writeString(docNumber)
            writeString(barCode)
            writeString(barCodeRequestFromApp)
        }
    }

    companion object {
        /**
         * CREATOR must be a static field, which the Parcelable mechanism looks up by name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BookBarNumberSearchResult> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<BookBarNumberSearchResult> {
        /**
         * Throws if the first string read back is null.
         */
        override fun createFromParcel(parcel: Parcel) =
            BookBarNumberSearchResult(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )

        override fun newArray(size: Int): Array<BookBarNumberSearchResult?> {
            return arrayOfNulls(size)
        }
    }


}
