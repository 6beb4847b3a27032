/*
 * Supplies categories from a local DAO and refreshes them from a web service.
 * getCategoriesLiveData hands out the DAO's LiveData, and loadRemoteCategories issues an
 * asynchronous GET whose parsed results are written back through the same DAO. Any update
 * therefore reaches callers only through that LiveData, never through a return value.
 */
package com.garremex.app.features.customNewsTab

import android.arch.lifecycle.LiveData
import android.util.Log
import com.garremex.app.data.local.CategoryDao
import com.garremex.app.data.model.Category
import com.garremex.app.features.main.MainApplication
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

class CustomNewsTabRepositiory{
    /**
     * Null when MainApplication.database is null; the getter then returns null and fetched
     * categories are dropped.
     */
    var categorydao: CategoryDao? = null
    init {
        categorydao = MainApplication.database?.categoryDao
    }

    fun getCategoriesLiveData(): LiveData<List<Category>>? {
        return categorydao?.allCategoriesSync
    }


     fun loadRemoteCategories() {

        var okHttpClient = OkHttpClient();

        val request = Request.Builder()
                .url(MainApplication.PREFIXE_URL_WS + "/get_category_index")
                        .build();

        // enqueue runs this callback on an OkHttp background thread, so the DAO insert below
        // happens off the main thread.
        okHttpClient.newCall(request).enqueue(object : Callback{
            override fun onFailure(call: Call, e: IOException) {
                Log.e( "Retrieve Categories", "Failed : " + e.toString());
            }

            override fun onResponse(call: Call, response: Response) {
                Log.d( "Retrieve Categories", "Success : " + response.toString());
                if (response.isSuccessful)
                {
                    val responseBody = response.body()
                    val responseResult = responseBody!!.string()
                    var listCategories: MutableList<Category> = ArrayList<Category>(0);

                    try {
                        //parsing JSONs from server for Category
                        val jobj = JSONObject(responseResult)
                        val jsonArray = jobj.getJSONArray("categories")
                        // Expects {"categories":[{"id":…,"title":…}]}; an empty array runs no
                        // iterations.
                        for (i in 0..jsonArray.length() - 1) {
                            var category = Category(0, "")
                            category.name = jsonArray.getJSONObject(i).getString("title")
                            category.nid = jsonArray.getJSONObject(i).getLong("id")
                            listCategories.add(category)
                        }
                    }catch (e: JSONException) {
                        Log.e( "JSONParse Categories", "Failed : " + e.toString());
                    }

                    categorydao?.insertAll(listCategories);

                }else {
                    Log.e( "Retrieve Categories", "Failed : " + response.toString());
                    response.close()
                }
            }
        });
    }
}
