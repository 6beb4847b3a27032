/*
 * Bridges the fragment to the repository. categories is taken once from the repository at
 * construction, and fetchRemoteCategories only starts a network refresh whose results arrive
 * through that LiveData.
 */
package com.garremex.app.features.customNewsTab

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.ViewModel
import android.databinding.ObservableField
import com.garremex.app.data.model.Category

class CustomNewsTabViewModel : ViewModel() {
    var categoriesRepositiory = CustomNewsTabRepositiory()
    val isLoading = ObservableField<Boolean>()
    var categories: LiveData<List<Category>>? = categoriesRepositiory.getCategoriesLiveData()

    fun fetchRemoteCategories(){
        categoriesRepositiory.loadRemoteCategories()
    }
}
