package com.garremex.app.features.singlePost

import com.garremex.app.data.model.Post

/**
 * Gets the post, or null when it could not be fetched; called off the main thread.
 */
interface OnPostReadyCallback {
    fun onDataReady(data: Post?)
}
