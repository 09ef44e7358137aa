/*
 * Describes one book in a search result, decoded from JSON by kotlinx.serialization and passed
 * between Android components as a Parcelable. writeToParcel and createFromParcel must handle the
 * fields in the same order and with the same types, because a Parcel is read back sequentially.
 */
package com.lorratix.myxdu.model.network

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class BookSearchItem(
    val docNumber: String, //书号
    val bookName: String, //书名
    val author: String?, //作者
    val publisherHouse: String, //出版社
    val price: String?, //价格
    val searchCode: String?,
    @SerialName("base_code")
    val baseCode: String?,
    val description: String?, //内容简介
    val bookNumber: Int, //在架数量
    val base: String, //所在馆藏地点
    val isbn: String?, //ISBN
    val publicationDate: String? //出版年份
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Writes all twelve properties in declaration order, with bookNumber the only one written by
     * writeInt.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(docNumber)
        out.writeString(bookName)
        out.writeString(author)
        out.writeString(publisherHouse)
        out.writeString(price)
        out.writeString(searchCode)
        out.writeString(baseCode)
        out.writeString(description)
        out.writeInt(bookNumber)
        out.writeString(base)
        out.writeString(isbn)
        out.writeString(publicationDate)
    }

    companion object {
        @JvmField
        val CREATOR = BookSearchItemCreator()
    }

    class BookSearchItemCreator : Parcelable.Creator<BookSearchItem?> {
        override fun createFromParcel(parcel: Parcel): BookSearchItem {
            // Reads the values back in write order, and the !! on docNumber, bookName,
            // publisherHouse and base throws if the parcel holds null there.
            return BookSearchItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<BookSearchItem>(size)
    }
}
