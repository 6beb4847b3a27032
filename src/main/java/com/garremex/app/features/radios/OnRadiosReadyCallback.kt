/*
 * Receives the list of radios once a load has produced one.
 */
package com.garremex.app.features.radios

import com.garremex.app.data.model.Radio

interface OnRadiosReadyCallback {
    fun onDataReady(data: ArrayList<Radio>)
}
