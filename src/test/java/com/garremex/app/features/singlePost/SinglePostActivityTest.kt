/*
 * Covers SinglePostActivity, opened from a News row or from a hand-built intent with "post_id" 5
 * and "category_nid" 3. It fetches the post and shows the title with entities decoded, a French
 * date, the category, an HTML body in a WebView and the image. Share sends the title and link.
 * Back and up advance the "show_interstitiel" value in the default preferences and start
 * HomeActivity only when the screen is the task root. A failed or unreadable fetch shows nothing,
 * and offline the post comes from Room.
 */
package com.garremex.app.features.singlePost

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.preference.PreferenceManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import com.garremex.app.R
import com.garremex.app.data.model.Post
import com.garremex.app.features.main.HomeActivity
import com.garremex.app.features.main.MainApplication
import com.garremex.app.failRequests
import com.garremex.app.serve
import com.garremex.app.settle
import com.garremex.app.waitFor
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import start.AppRunner
import stubserver.StubServer

@RunWith(AppRunner::class)
class SinglePostActivityTest {

    private var server: StubServer? = null
    private val app get() = MainApplication.sInstance

    @After
    fun stop() {
        server?.stop()
    }

    /**
     * The title is inserted raw, so tests can pass HTML entities through it.
     */
    private fun post(title: String) = """{"id":5,"title":"$title","content":"<p>Le texte.</p>",
        "url":"http://newsportal.example/article-5/","date":"2026-05-04 08:30:00","categories":[{"id":3,"title":"Économie"}],
        "thumbnail_images":{"full":{"url":"http://newsportal.example/uploads/photo-5.jpg"}}}"""

    /** The post screen as a News row opens it. */
    private fun open(root: Boolean = false): SinglePostActivity {
        val intent = Intent(app, SinglePostActivity::class.java).putExtra("post_id", 5L).putExtra("category_nid", 3L)
        val controller = Robolectric.buildActivity(SinglePostActivity::class.java, intent)
        // Set on the controller's activity before setup, so the flag already holds when the
        // activity later decides where leaving goes.
        shadowOf(controller.get()).setIsTaskRoot(root)
        return controller.setup().get()
    }

    private fun titleOf(activity: SinglePostActivity) = activity.binding.postTitle.text.toString()

    @Test
    fun rowTapOpensPostWithItsDateBodyImageAndCategory() {
        // &#8211; is the entity for an en dash, expected decoded in the title.
        server = serve("""{"categories":[{"id":3,"title":"Économie"}],"posts":[${post("Budget &#8211; adopté")}]}""")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        waitFor { (home.findViewById<RecyclerView>(R.id.posts_rv)?.childCount ?: 0) > 0 }
        // Lets the row images load, so the count below starts from a stable number.
        settle()
        // The row's image asks for the same picture: count what the post screen asks on top.
        val images = { server!!.requests.count { it.endsWith("/uploads/photo-5.jpg") } }
        val listImages = images()
        home.findViewById<RecyclerView>(R.id.posts_rv).getChildAt(0).performClick()

        // Built from the intent the row tap started, so the id and category reach the screen only
        // through its extras.
        val activity = Robolectric.buildActivity(SinglePostActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        waitFor { titleOf(activity) == "Budget – adopté" && activity.binding.postCategory.text.toString() == "Économie" }
        // The screen fetches the post by id itself, even though the list already had it.
        assertTrue(server!!.requests.any { it.endsWith("/get_post/?id=5") })
        assertEquals("Publié le 04 mai à 08:30", activity.binding.postDate.text.toString())
        val body = shadowOf(activity.binding.postBody).lastLoadDataWithBaseURL
        // The body is loaded with the assets folder as base URL, with the post's HTML inside a
        // content element.
        assertEquals("file:///android_asset/", body.baseUrl)
        assertTrue(body.data.contains("<content><p>Le texte.</p></content>"))
        waitFor { images() > listImages }
        assertFalse(activity.isFinishing)
    }

    @Test
    fun shareSendsTitleAndLink() {
        server = serve("""{"posts":[${post("Budget adopté")}]}""")
        val activity = open()
        waitFor { titleOf(activity) == "Budget adopté" }
        shadowOf(activity).clickMenuItem(R.id.share)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Budget adopté http://newsportal.example/article-5/ - Via Daily Example", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun backAndUpTurnTheInterstitialCounterAndOpenHomeFromTaskRoot() {
        server = serve("""{"posts":[${post("Budget adopté")}]}""")
        val prefs = PreferenceManager.getDefaultSharedPreferences(app)
        // Opens the screen as task root or not and leaves it by back or up. It checks that the
        // screen finishes and starts HomeActivity only from task root, then returns the stored
        // counter.
        val leave = { root: Boolean, back: Boolean ->
            val activity = open(root)
            if (back) activity.onBackPressed() else shadowOf(activity).clickMenuItem(android.R.id.home)
            assertTrue(activity.isFinishing)
            val next = shadowOf(activity).nextStartedActivity
            assertEquals(if (root) HomeActivity::class.java.name else null, next?.component?.className)
            prefs.getString("show_interstitiel", "10")
        }
        // The counter carries over between leaves: four leaves in a row must read 1, 2, 0 and 1 in
        // that order, by back or up alike.
        assertEquals("1", leave(false, true))
        assertEquals("2", leave(false, false))
        assertEquals("0", leave(true, true))
        assertEquals("1", leave(true, false))
    }

    @Test
    fun failedFetchErrorStatusOrUnreadablePostEndsLoadingAndShowsNothing() {
        // No post 5 on the server gives 404; a date in another format can't be read.
        val servers = listOf({ failRequests() }, { serve("""{"posts":[]}""") },
                { serve("""{"posts":[${post("Budget adopté").replace("2026-05-04 08:30:00", "04/05/2026")}]}""") })
        for (start in servers) {
            server?.stop()
            server = start()
            val activity = open()
            // The progress bar is found as the root's third child, so moving it in the layout
            // breaks this lookup.
            val loading = (activity.binding.root as ViewGroup).getChildAt(2) as ProgressBar
            waitFor { activity.binding.viewModel!!.isLoading.get() == false && loading.visibility == View.GONE }
            settle()
            // Joining the three texts checks in one assertion that all are empty.
            assertEquals("", titleOf(activity) + activity.binding.postDate.text + activity.binding.postCategory.text)
            assertNull(shadowOf(activity.binding.postBody).lastLoadDataWithBaseURL)
            shadowOf(activity).clickMenuItem(R.id.share)
            // With no post loaded, share starts nothing.
            assertNull(shadowOf(activity).nextStartedActivity)
            // A failed load does not close the screen.
            assertFalse(activity.isFinishing)
        }
    }

    @Test
    fun offlinePostComesFromRoom() {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network makes the screen read from Room instead of the server.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val db = MainApplication.database!!
        Thread {
            // Id 5 and category 3 match the extras open() puts in the intent.
            db.getPostDao().insertAll(listOf(Post(5, 3, "Gardé hors ligne", "<p>x</p>", null, "", "", Date())))
        }.apply { start(); join() }
        val activity = open()
        waitFor { titleOf(activity) == "Gardé hors ligne" }
    }
}
