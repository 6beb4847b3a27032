/*
 * Holds the temperature line shown by the home layout and fills it from HomeRepositiory's weather
 * fetch.
 */
package com.garremex.app.features.main

import android.arch.lifecycle.ViewModel
import android.databinding.ObservableField

class HomeViewModel : ViewModel() {


    var homeRepositiory = HomeRepositiory()

    public val temperature : ObservableField<String> = ObservableField()

    fun fetchweather(){

        homeRepositiory.fetchweather(object : OnWeatherReadyCallback {
            // For example "Bangui : 25 °C, Sunny".
            override fun onDataReady(weatherText: String, degrees: String) {

                // The field stays empty until a successful response reaches this callback.
                temperature.set("Bangui : "+degrees+" °C, "+weatherText)
            }
        })

    }
}
