package com.garremex.app.features.main

import android.arch.lifecycle.ViewModel
import android.databinding.ObservableField

class HomeViewModel : ViewModel() {


    var homeRepositiory = HomeRepositiory()

    public val temperature : ObservableField<String> = ObservableField()

    fun fetchweather(){

        homeRepositiory.fetchweather(object : OnWeatherReadyCallback {
            // details holds the weather text and weather the temperature, e.g. "Bangui : 25 °C,
            // Sunny".
            override fun onDataReady(details: String, weather: String) {

                temperature.set("Bangui : "+weather+" °C, "+details)
            }
        })

    }
}
