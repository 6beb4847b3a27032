/*
 * Holds the radio list as LiveData and a loading flag for data binding. A load sets the flag, asks
 * the repository, and on the callback stores the list and clears the flag.
 */
package com.garremex.app.features.radios

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.databinding.ObservableField
import com.garremex.app.data.model.Radio

class RadiosViewModel : ViewModel() {

    var radiosRepositiory: RadiosRepositiory = RadiosRepositiory()

    val isLoading: ObservableField<Boolean> = ObservableField()
    var radios : MutableLiveData<ArrayList<Radio>> = MutableLiveData()

    fun initLoadRadios() {
        // Loads when no list exists or it is empty, so after an empty result the next call
        // retries.
        if(radios.value == null || radios.value!!.size == 0){
            loadRadios()
        }
    }

    fun loadRadios() {
        isLoading.set(true)
        radiosRepositiory.loadRadios(object : OnRadiosReadyCallback {
            override fun onDataReady(data: ArrayList<Radio>) {
                // setValue needs the main thread, where Firebase delivers listener callbacks;
                // later database changes replace the list again.
                radios.value = data
                isLoading.set(false)
            }
        })
    }


}
