/*
 * Delivers a possibly null LiveData that holds a possibly null Category.
 */
package com.garremex.app.features.singlePost

import android.arch.lifecycle.LiveData
import com.garremex.app.data.model.Category

interface OnCategoryReadyCallback {
    fun onDataReady(data: LiveData<Category?>?)
}
