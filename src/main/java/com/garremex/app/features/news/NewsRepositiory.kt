/*
 * Builds a paged posts request against the web service, parses the JSON reply into Post objects
 * inside OkHttp's callback, and on page 1 replaces the matching cached rows in the local database
 * before handing the list to an OnPostReadyCallback. Network failure, a non-success status, a JSON
 * error or a date parse error each end with the callback receiving an empty list rather than an
 * error. loadLocalCategoryPosts reads the same cache on a background thread. In both paths,
 * category -1 selects the recent-posts feed instead of a single category.
 */
package com.garremex.app.features.news

import android.arch.lifecycle.ViewModel
import com.garremex.app.data.model.Post
import com.garremex.app.features.main.MainApplication
import android.util.Log
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.jetbrains.anko.doAsync
import org.json.JSONException
import org.json.JSONObject

class NewsRepositiory : ViewModel() {

    /**
     * Fetches a page of posts from the web service and caches the first page locally.
     */
    fun loadRemoteCategoryPosts(category: Long, page: Int, onPostReadyCallback: OnPostReadyCallback) {

        val client = OkHttpClient()
        // The page size is fixed at 20 and the page number is passed through unchanged. For
        // example, category 5, page 2 gives ".../get_category_posts?id=5&count=20&page=2".
        var url = MainApplication.PREFIXE_URL_WS + "/get_category_posts?id=" + category + "&count=20&page=" + page
        // The -1 sentinel also selects deleteAll below and getAllPosts in loadLocalCategoryPosts,
        // so these three choices must stay in step.
        if (category == -1L) {
            //Recent
            url = MainApplication.PREFIXE_URL_WS + "/get_recent_posts?count=20&page=" + page
        }
        val request = Request.Builder()
                .url(url)
                .build()

        // enqueue returns at once, and the callbacks run on an OkHttp worker thread rather than
        // the main thread, so onDataReady receivers must not touch views directly.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("Retrieve Posts", "Failed : " + e.toString())
                // The failure reply is handed to the callback from an Anko background thread as
                // well.
                doAsync {
                    onPostReadyCallback.onDataReady(ArrayList(0))
                }
            }

            override fun onResponse(call: Call, response: Response) {
                Log.e("Retrieve Posts", "Success : " + response.toString())
                if (response.isSuccessful) {
                    val posts = ArrayList<Post>()
                    try {
                        val json = JSONObject(response.body()!!.string())
                        val postsArray = json.getJSONArray("posts")
                        val count = postsArray.length()
                        for (i in 0 until count) {
                            // These values are placeholders overwritten below, and the Date() is
                            // replaced by the parsed post date.
                            val post = Post(2, 1, "", "", "", "", "", date = Date())
                            post.title = postsArray.getJSONObject(i).getString("title")
                            post.body = postsArray.getJSONObject(i).getString("content")
                            // Only the first listed category is kept. An empty "categories" array
                            // throws JSONException, and that drops the whole page: the callback
                            // gets an empty list.
                            post.category_nid = postsArray.getJSONObject(i).getJSONArray("categories").getJSONObject(0).getLong("id")
                            post.post_nid = postsArray.getJSONObject(i).getLong("id")
                            // The image is read only when "thumbnail_images" exists, is not JSON
                            // null and has at least one key. An object that lacks "full" still
                            // throws JSONException and drops the page.
                            if(postsArray.getJSONObject(i).has("thumbnail_images") &&
                                    !postsArray.getJSONObject(i).isNull("thumbnail_images") &&
                                    postsArray.getJSONObject(i).getJSONObject("thumbnail_images").length() > 0){
                                post.imageUrl = postsArray.getJSONObject(i).getJSONObject("thumbnail_images").getJSONObject("full").getString("url")
                            }
                            if(post.imageUrl != null && !post.imageUrl!!.isEmpty()){
                                // imageAlt is the last path segment of the URL:
                                // ".../uploads/pic.jpg" gives "pic.jpg", while a URL ending in "/"
                                // gives an empty string.
                                post.imageAlt = post.imageUrl!!.split("/")[post.imageUrl!!.split("/").size - 1]
                            }
                            post.lien = postsArray.getJSONObject(i).getString("url")
                            val dateString = postsArray.getJSONObject(i).getString("date")
                            // The service's date text must match this pattern exactly. Any
                            // mismatch raises ParseException, and the whole page is discarded.
                            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                            val date = format.parse(dateString)
                            post.date = date
                            posts.add(post)
                        }

                        // Only page 1 rewrites the cache, so the offline copy holds at most the
                        // first 20 posts of each feed. Later pages are returned but never stored.
                        if (page == 1) {
                            if (category == -1L) {
                                MainApplication.database?.getPostDao()?.deleteAll()
                            } else {
                                MainApplication.database?.getPostDao()?.deleteAllFromCategory(category)
                            }
                            // With a null database the safe calls skip caching without error. The
                            // writes run on this callback thread and finish before onDataReady is
                            // called.
                            MainApplication.database?.getPostDao()?.insertAll(posts)
                        }
                        onPostReadyCallback.onDataReady(posts)
                    } catch (je: JSONException) {
                        Log.e("JSONParse Posts", "Failed : " + je.toString())
                        onPostReadyCallback.onDataReady(ArrayList(0))
                    } catch (dp: ParseException) {
                        Log.e("DateParse Posts", "Failed : " + dp.toString())
                        onPostReadyCallback.onDataReady(ArrayList(0))
                    }
                } else {
                    Log.e("Retrieve Posts", "Failed : " + response.toString())
                    // The success path reads the body with string(), which consumes it, so an
                    // explicit close is needed only here.
                    response.close()
                    onPostReadyCallback.onDataReady(ArrayList(0))
                }
            }
        })
    }

    /**
     * The result goes to the same callback type as the remote load, so callers can treat cached
     * and fresh lists alike.
     */
    fun loadLocalCategoryPosts(category: Long, onPostReadyCallback: OnPostReadyCallback) {
        doAsync {
            if (category == -1L) {
                onPostReadyCallback.onDataReady(MainApplication.database?.getPostDao()?.getAllPosts() as ArrayList<Post>)
            } else {
                onPostReadyCallback.onDataReady(MainApplication.database?.getPostDao()?.findPostByCategoryId(category) as ArrayList<Post>)
            }
        }
    }

}
