/*
 * Receives the weather text and metric temperature string from HomeRepositiory.
 */
package com.garremex.app.features.main

public interface OnWeatherReadyCallback {

    fun onDataReady(weatherText: String,degrees:String)
}
