package com.garremex.app.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A radio station of the Firebase database, mapped there field by field (hence the defaults), and
 * sent to RadioPlayerService as the "radio" extra. The three flags are list state only.
 */
class Radio(var title: String = "",
            var frequency: String = "",
            var website: String = "",
            var stream: String = "",
            var isPlaying: Boolean = false,
            var isLoading: Boolean = false,
            var isPlayable: Boolean = true) : Parcelable {

    constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!,
            parcel.readString()!!, parcel.readString()!!, parcel.readByte() != 0.toByte(),
            parcel.readByte() != 0.toByte(), parcel.readByte() != 0.toByte())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(frequency)
        parcel.writeString(website)
        parcel.writeString(stream)
        parcel.writeByte(if (isPlaying) 1 else 0)
        parcel.writeByte(if (isLoading) 1 else 0)
        parcel.writeByte(if (isPlayable) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Radio> {
        override fun createFromParcel(parcel: Parcel): Radio = Radio(parcel)

        override fun newArray(size: Int): Array<Radio?> = arrayOfNulls(size)
    }
}
