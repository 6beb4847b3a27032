/*
 * Holds what a single-post screen observes: a loading flag, the post and its category. Loading a
 * post raises the flag and asks the repository for the post, from the network or the database
 * depending on current connectivity. The flag drops when the repository's callback fires. The
 * category is relayed from a database LiveData into this class's own LiveData.
 */
package com.garremex.app.features.singlePost

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.content.Context
import android.databinding.ObservableField
import android.net.ConnectivityManager

import com.garremex.app.data.model.Category
import com.garremex.app.data.model.Post
import com.garremex.app.features.main.MainApplication

class SinglePostViewModel : ViewModel(){

    var singlePostRepositiory: SinglePostRepositiory = SinglePostRepositiory()

    fun retrieveCategoryFromNid(nid:Long){

        singlePostRepositiory.getCategoryById(nid, object : OnCategoryReadyCallback{
            override fun onDataReady(data: LiveData<Category?>?) {
                // Room fills this LiveData only while it is observed; each value is copied on.
                data!!.observeForever { category.postValue(it) }
            }
        } )
    }

    fun retrieveRemotepost(nid:Long) {
        isLoading.set(true)
        singlePostRepositiory.retrievePostFromNid(nid, isOnline(), object : OnPostReadyCallback{
            override fun onDataReady(data: Post?) {
                // postValue is used because the callback can arrive on a background thread. The
                // value is null when the load failed.
                post.postValue(data)
                isLoading.set(false)
            }

        })
    }


    /**
     * Any exception while reading connectivity counts as offline, so the database path is taken.
     */
    fun isOnline(): Boolean {
        return try {
            val connMgr = MainApplication.sInstance.getSystemService(
                Context.CONNECTIVITY_SERVICE
            ) as ConnectivityManager
            val networkInfo = connMgr.activeNetworkInfo
            networkInfo != null && networkInfo.isConnectedOrConnecting
        } catch (e: Exception) {
            false
        }

    }

    var category = MutableLiveData<Category?>()
    /**
     * Null until the first load starts; after that, true while a request is pending.
     */
    val isLoading: ObservableField<Boolean> = ObservableField()
    var post = MutableLiveData<Post?>()

}
