/*
 * Holds the state of a news list screen: the accumulated posts as LiveData, loading and empty
 * flags as data-binding fields, and the next page number. loadMoreData asks the repository for
 * page pageCount when online and appends the result; offline, it falls back once to cached posts.
 * refreshData resets to page 1 and replaces the list. pageCount advances as soon as a request is
 * issued, not when its data arrives. Replies come back on background threads, which is why posts
 * are set with postValue.
 */
package com.garremex.app.features.news

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.content.Context
import android.databinding.ObservableField
import android.net.ConnectivityManager
import android.widget.Toast
import com.garremex.app.data.model.Post
import com.garremex.app.features.main.MainApplication

class NewsViewModel : ViewModel() {

    var newsRepositiory: NewsRepositiory = NewsRepositiory()

    /**
     * This is the next page to request, starting at 1. Only page 1 drives the noData flag and the
     * offline cache fallback.
     */
    var pageCount: Int = 1

    val isLoading: ObservableField<Boolean> = ObservableField<Boolean>()

    val noData: ObservableField<Boolean> = ObservableField<Boolean>()

    var posts: MutableLiveData<ArrayList<Post>> = MutableLiveData()

    fun initialLoadData(nid_category: Long) {
        // Data is fetched only when nothing is held yet, so a retained ViewModel does not refetch
        // when its screen returns.
        if (posts.value == null || posts.value!!.size == 0) {
            loadMoreData(nid_category)
        }
    }

    fun loadMoreData(nid_category: Long) {
        if (isOnline()) {
            isLoading.set(true)

            // The page number is captured because pageCount is incremented below before the reply
            // arrives.
            val page = pageCount
            newsRepositiory.loadRemoteCategoryPosts(nid_category, pageCount, object : OnPostReadyCallback {
                override fun onDataReady(data: ArrayList<Post>) {
                    // An empty later page only ends the list, so it leaves noData as set by the
                    // first page.
                    if (page == 1) {
                        if (data.size == 0)
                            noData.set(true)
                        else
                            noData.set(false)
                    }
                    var postsDatas = ArrayList<Post>(0)
                    if (posts.value != null)
                        // New data is appended to a copy of the list already held (the adapter
                        // shows that one), and the whole list is reposted so observers see every
                        // page loaded so far.
                        postsDatas = ArrayList(posts.value!!)
                    postsDatas.addAll(data)
                    posts.postValue(postsDatas)
                    isLoading.set(false)
                }
            })
            // The counter advances even when the request fails, so that page is skipped. For
            // example, if page 2 fails, the next call asks for page 3.
            pageCount++
        } else {
            Toast.makeText(MainApplication.sInstance, "Vérifiez que vous etes bien connectés à internet pour récupérer les derniers articles.", Toast.LENGTH_SHORT).show()
            // Offline, cached posts are loaded only while nothing has been paged yet. After that,
            // offline calls just show the toast.
            if (pageCount == 1) {
                newsRepositiory.loadLocalCategoryPosts(nid_category, object : OnPostReadyCallback {
                    override fun onDataReady(data: ArrayList<Post>) {
                        if (data.size == 0)
                            noData.set(true)
                        else
                            noData.set(false)
                        posts.postValue(data)
                        isLoading.set(false)
                    }
                })
                // After a cache load the counter reads 2, so the next online call appends page 2
                // after the cached first page.
                pageCount++
            }
        }
    }

    fun refreshData(nid_category: Long) {
        pageCount = 1
        if (isOnline()) {
            isLoading.set(true)

            // The reply replaces the whole list instead of appending to it, and noData is left
            // unchanged on this path.
            newsRepositiory.loadRemoteCategoryPosts(nid_category, pageCount, object : OnPostReadyCallback {
                override fun onDataReady(data: ArrayList<Post>) {
                    posts.postValue(data)
                    isLoading.set(false)
                }
            })
        } else {
            Toast.makeText(MainApplication.sInstance, "Vérifiez que vous etes bien connectés à internet pour récupérer les derniers articles.", Toast.LENGTH_SHORT).show()

            newsRepositiory.loadLocalCategoryPosts(nid_category, object : OnPostReadyCallback {
                override fun onDataReady(data: ArrayList<Post>) {
                    if (data.size == 0)
                        noData.set(true)
                    else
                        noData.set(false)
                    posts.postValue(data)
                    isLoading.set(false)
                }
            })
        }
        // This leaves pageCount at 2 in both branches, so the next loadMoreData continues after
        // the refreshed page.
        pageCount++
    }

    /**
     * Returns true when a network connection is available or being established.
     */
    fun isOnline(): Boolean {
        // Any exception during the system service lookup is treated as being offline.
        return try {
            val connectivityManager = MainApplication.sInstance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = connectivityManager.activeNetworkInfo
            networkInfo != null && networkInfo.isConnectedOrConnecting
        } catch (e: Exception) {
            false
        }
    }

}
