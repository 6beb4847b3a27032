/*
 * Reads the radio list from Firebase Realtime Database at the path named in a string resource. It
 * turns each child of that node into a Radio and hands the list to the caller's callback. A
 * cancelled read also reaches the callback, with an empty list.
 */
package com.garremex.app.features.radios

import android.arch.lifecycle.ViewModel
import android.util.Log
import com.garremex.app.R
import com.garremex.app.data.model.Radio
import com.garremex.app.features.main.MainApplication
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

class RadiosRepositiory : ViewModel() {
    fun loadRadios(onRadiosReadyCallback: OnRadiosReadyCallback) {
        // The listener stays attached, so the callback fires again with a rebuilt list whenever
        // the data at this path changes.
        FirebaseDatabase.getInstance().getReference(MainApplication.sInstance.resources.getString(R.string.database_reference)).addValueEventListener(object:
            ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                Log.e("datasnapshot", dataSnapshot.toString())
                val radios : ArrayList<Radio> = ArrayList(0)
                // The list keeps the snapshot's child order; children whose value maps to null are
                // skipped.
                for(snapshot: DataSnapshot in dataSnapshot.children){
                    val radio = snapshot.getValue(Radio::class.java)
                    radio?.let { radios.add(it) }
                }
                onRadiosReadyCallback.onDataReady(radios)
            }

            // Logged, and the callback gets an empty list so that loading ends.
            override fun onCancelled(databaseError: DatabaseError) {
                Log.d("Transaction:onComplete", databaseError.toString())
                onRadiosReadyCallback.onDataReady(ArrayList(0))
            }

        })
    }
}
