/*
 * A news item that can be passed between activities as a Parcelable. writeToParcel and
 * createFromParcel must use the same order: id, title, photoUrl, news, postDate.
 */
package com.torlarex.yahu.models

import android.os.Parcel
import android.os.Parcelable

data class News(
    var id: Long = 0L,
    var title: String = "",
    var photoUrl: String = "",
    var news: String = "",
    var postDate: Long = 0L
) : Parcelable {

    /**
     * Any change to this order must be mirrored in createFromParcel, or fields will be read into
     * the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(title)
        parcel.writeString(photoUrl)
        parcel.writeString(news)
        parcel.writeLong(postDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<News> {
        override fun createFromParcel(parcel: Parcel): News {
            return News(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<News?> {
            return arrayOfNulls(size)
        }
    }
}
