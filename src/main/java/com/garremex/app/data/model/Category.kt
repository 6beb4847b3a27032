package com.garremex.app.data.model

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

/**
 * A news category from the web service's category index, cached in Room.
 */
@Entity(tableName = "categories")
class Category(@PrimaryKey var nid: Long, var name: String)
