/*
 * Loads one post or one category by id and hands each result to a callback instead of returning
 * it. For a post, the caller picks the source: online, the web service's JSON answer is copied
 * field by field into a Post; offline, the local post table is read on a background thread. Parse
 * errors in the online answer are logged and reported as null.
 */
package com.garremex.app.features.singlePost

import android.arch.lifecycle.ViewModel
import android.util.Log

import com.garremex.app.data.model.Post
import com.garremex.app.features.main.MainApplication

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

/**
 * Data layer for a single post: fetches it from the web service
 * when online, otherwise from the local database.
 * The SinglePostViewModel access the data from here.
 */

class SinglePostRepositiory : ViewModel() {

    /**
     * Runs on the caller's thread. The callback gets whatever getCategory returns, or null when
     * the database or its DAO is null.
     */
    fun getCategoryById(nid: Long , onCategoryReadyCallback: OnCategoryReadyCallback) {
        val category =  MainApplication.database?.getCategoryDao()?.getCategory(nid)
        onCategoryReadyCallback.onDataReady(category)
    }

    fun retrievePostFromNid(nid: Long, online: Boolean, onPostReadyCallback: OnPostReadyCallback){
        if(online){
            val  client = OkHttpClient()
            val request : Request = Request.Builder().url(MainApplication.PREFIXE_URL_WS+ "/get_post/?id=${nid}").build()
            // enqueue returns at once; OkHttp later calls onFailure or onResponse on its own
            // worker thread, not the main thread.
            client.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    Log.e("Retrieve Post", "Failed : " + e.toString())

                    // A failed request reports null so the caller can still end its loading state;
                    // so do an error status and an answer that can't be read.
                    doAsync{
                        onPostReadyCallback.onDataReady(null)
                    }
                }

                override fun onResponse(call: Call, response: Response) {


                    Log.e("Retrieve Post", "Success : " + response.toString())

                    if (response.isSuccessful) {

                        try {

                            val JSONString = response.body()!!.string()
                            val rootObject = JSONObject(JSONString)
                            // From here on, any missing key or wrong JSON type throws
                            // JSONException, and the catch below turns it into a null result.
                            val postObject = rootObject.getJSONObject("post")


                            // Starts from a placeholder Post whose fields are overwritten below;
                            // any field not set here keeps the value passed to the constructor.
                            var post : Post = Post(2, 1, "", "", "", "", "", date = Date())

                            post.title = postObject.getString("title")
                            post.body = postObject.getString("content")
                            // Only the first category is kept; an empty categories array throws
                            // and yields null.
                            post.category_nid = postObject.getJSONArray("categories").getJSONObject(0).getLong("id")
                            post.post_nid = postObject.getLong("id")

                            // The image is optional: a missing, null or empty thumbnail_images
                            // object leaves imageUrl as built. Once that object has entries, a
                            // missing full entry throws.
                            if(postObject.has("thumbnail_images") && !postObject.isNull("thumbnail_images") && postObject.getJSONObject("thumbnail_images").length() > 0)
                                post.imageUrl = postObject.getJSONObject("thumbnail_images").getJSONObject("full").getString("url")


                            // imageAlt is the last path segment of the URL, e.g. a/b/photo.jpg
                            // splits into a, b, photo.jpg and gives photo.jpg. A null or empty URL
                            // leaves imageAlt untouched.
                            post.imageUrl?.let { if (!it.isEmpty()) post.imageAlt = it.split("/").get(post.imageUrl!!.split("/").size -1 ) }

                            post.lien = postObject.getString("url")

                            // The date text must match this pattern, with a space between day and
                            // time. It is read in the device's default time zone, and a mismatch
                            // throws ParseException.
                            val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                            val date = formatter.parse(postObject.getString("date"))
                            post.date = date


                            // Called directly on the OkHttp thread, while the failure path goes
                            // through doAsync.
                            onPostReadyCallback.onDataReady(post)

                        } catch (je: JSONException) {
                            Log.e(
                                "JSONParse Post",
                                "Failed : " + je.toString()
                            )
                            onPostReadyCallback.onDataReady(null)
                        } catch (de: ParseException) {
                            Log.e(
                                "DateParse Post",
                                "Failed : " + de.toString()
                            )
                            onPostReadyCallback.onDataReady(null)
                        }

                    } else {
                        Log.e("Retrieve Post", "Failed : " + response.toString())
                        // The body is never read on this path, so the response is closed to
                        // release its connection.
                        response.close()
                        onPostReadyCallback.onDataReady(null)
                    }
                }
            })
        } else {
            // Runs the lookup off the calling thread; the result is null when the database or its
            // DAO is null.
            doAsync{
                onPostReadyCallback.onDataReady(MainApplication.database?.getPostDao()?.findPostByNid(nid))
            }
        }
    }


}
