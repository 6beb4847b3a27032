package com.garremex.app.features.main

public interface OnWeatherReadyCallback {

    /**
     * details carries the weather text and weather the temperature.
     */
    fun onDataReady(details: String,weather:String)
}
