/*
 * Room entity for a cached news post that is also Parcelable, so a post can go into a Bundle and
 * be rebuilt from it.
 */
package com.garremex.app.data.model

import android.arch.persistence.room.Entity
import android.arch.persistence.room.Ignore
import android.arch.persistence.room.PrimaryKey
import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * A news post: cached in Room (page 1 of each category) and handed to SinglePostActivity in a
 * Bundle.
 */
@Entity(tableName = "posts")
class Post(@PrimaryKey var post_nid: Long,
           var category_nid: Long,
           var title: String,
           var body: String,
           var imageUrl: String?,
           var imageAlt: String,
           var lien: String,
           var date: Date) : Parcelable {

    @Ignore
    constructor(parcel: Parcel) : this(parcel.readLong(), parcel.readLong(), parcel.readString()!!,
            parcel.readString()!!, parcel.readString(), parcel.readString()!!, parcel.readString()!!,
            Date(parcel.readLong()))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(post_nid)
        parcel.writeLong(category_nid)
        parcel.writeString(title)
        parcel.writeString(body)
        parcel.writeString(imageUrl)
        parcel.writeString(imageAlt)
        parcel.writeString(lien)
        // The Date travels as its milliseconds and is rebuilt with Date(long).
        parcel.writeLong(date.time)
    }

    override fun describeContents(): Int = 0

    /**
     * Naming the companion CREATOR gives Post the static CREATOR field the platform looks up to
     * unparcel it.
     */
    companion object CREATOR : Parcelable.Creator<Post> {
        override fun createFromParcel(parcel: Parcel): Post = Post(parcel)

        override fun newArray(size: Int): Array<Post?> = arrayOfNulls(size)
    }
}
