/*
 * Requests current conditions for one location from the AccuWeather service with OkHttp and passes
 * the weather text and metric temperature to a callback. The call is enqueued, so fetchweather
 * returns at once and the callback runs later on an OkHttp background thread. Network failures and
 * non-success responses are only logged and never reach the callback.
 */
package com.garremex.app.features.main

import android.util.Log

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import org.json.JSONArray
import org.json.JSONException

public class HomeRepositiory {
    public fun fetchweather(onWeatherReadyCallback : OnWeatherReadyCallback){
        val client = OkHttpClient()
        val request = Request.Builder()
                .url("http://dataservice.accuweather.com/currentconditions/v1/52523?apikey=YOUR_ACCUWEATHER_API_KEY&language=fr-FR")
                .build()

        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("Retrieve weather", "Failed : " + e.toString())
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                Log.e("Retrieve weather", "Success : " + response.toString())
                if (response.isSuccessful) {


                    try {
                        // Expects a JSON array of condition objects; string() reads the whole body
                        // and closes it.
                        val jsonArray = JSONArray(response.body()!!.string())
                        var temperature = "";
                        var weather = "";
                        // onDataReady fires once per element, so an empty array reports nothing
                        // and a longer one reports several times.
                        for (i in 0 until jsonArray.length()) {
                            val o = jsonArray.getJSONObject(i)

                             // Android's getString turns a numeric Value into text, so 25.6
                             // arrives as "25.6".
                             temperature = o.getJSONObject("Temperature").getJSONObject("Metric").getString("Value")
                             weather = o.getString("WeatherText")
                           onWeatherReadyCallback.onDataReady(weather,temperature);
                        }
                    } catch (e: JSONException) {
                        Log.e("JSONParse Posts", "Failed : " + e.toString())
                    }

                } else {
                    Log.e("Retrieve weather", "Failed : " + response.toString())
                    response.close()
                }
            }
        })

    }
}
