/*
 * Single-method callback through which the repository returns a list of posts.
 */
package com.garremex.app.features.news

import com.garremex.app.data.model.Post

interface OnPostReadyCallback {
    fun onDataReady(data: ArrayList<Post>)
}
