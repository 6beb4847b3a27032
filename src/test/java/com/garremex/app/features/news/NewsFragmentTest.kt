/*
 * Runs the news tabs end to end. Each test serves categories and posts from a StubServer, opens
 * HomeActivity and finds the CustomNewsTabFragment in R.id.content. It then picks each category's
 * NewsFragment out of the pager by its "category_nid" argument, with -1 for the recent-posts tab.
 * Assertions read the rows through data binding, the view model's posts LiveData, the server's
 * request log and the Room post table. They cover the first page and caching, pages whose view the
 * pager drops, paging on scroll, pull-to-refresh, and the offline fallback to cached posts with a
 * toast.
 */
package com.garremex.app.features.news

import android.content.Context
import android.databinding.DataBindingUtil
import android.net.ConnectivityManager
import android.support.v4.widget.SwipeRefreshLayout
import com.garremex.app.R
import com.garremex.app.data.local.AppDatabase
import com.garremex.app.data.model.Category
import com.garremex.app.data.model.Post
import com.garremex.app.databinding.PostItemLayoutBinding
import com.garremex.app.features.customNewsTab.CustomNewsTabFragment
import com.garremex.app.features.main.HomeActivity
import com.garremex.app.features.main.MainApplication
import com.garremex.app.postJson
import com.garremex.app.settle
import com.garremex.app.waitFor
import java.util.Date
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import start.AppRunner
import stubserver.StubServer

@RunWith(AppRunner::class)
class NewsFragmentTest {

    private var server: StubServer? = null

    @After
    fun stop() {
        server?.stop()
    }

    /**
     * Returns the served JSONObject so a test can change it after the server starts. An empty
     * categories string gives an empty array, and the posts are joined with commas.
     */
    private fun serveNews(categories: String, posts: List<String>): JSONObject =
            JSONObject("""{"categories":[$categories],"posts":[${posts.joinToString(",")}]}""").also { server = StubServer(it).start() }

    /**
     * The cast fails if HomeActivity puts any other fragment in R.id.content.
     */
    private fun home() = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
            .supportFragmentManager.findFragmentById(R.id.content) as CustomNewsTabFragment

    /** The pager's NewsFragment of a category, once the tabs made it. */
    private fun CustomNewsTabFragment.page(nid: Long): NewsFragment {
        var page: NewsFragment? = null
        // The pager builds its pages lazily, so this polls until one with the asked category
        // exists. arguments!! throws for a NewsFragment made without arguments.
        waitFor {
            page = childFragmentManager.fragments.filterIsInstance<NewsFragment>().firstOrNull { it.arguments!!.getLong("category_nid") == nid }
            page != null
        }
        return page!!
    }

    /**
     * Counts adapter items, including rows not laid out, unlike childCount, which counts only
     * attached rows.
     */
    private fun NewsFragment.shown() = binding.postsRv.adapter!!.itemCount

    /**
     * findViewHolderForAdapterPosition is null for a row that is not laid out, so use this only
     * for visible positions.
     */
    private fun NewsFragment.row(i: Int) =
            DataBindingUtil.getBinding<PostItemLayoutBinding>(binding.postsRv.findViewHolderForAdapterPosition(i)!!.itemView)!!

    private fun NewsFragment.ids() = binding.viewModel!!.posts.value!!.map { it.post_nid }

    /** Room refuses the main thread. */
    private fun db(block: AppDatabase.() -> Unit) = Thread { MainApplication.database!!.block() }.run { start(); join() }

    /**
     * Date(id) ties the date to the id, so a larger id is always a later date.
     */
    private fun cached(id: Long, category: Long) = Post(id, category, "Ancien $id", "", null, "", "", Date(id))

    @Test
    fun listsPageOneOfItsCategoryWithFrenchDateAndCachesIt() {
        // Post 2 belongs to category 6, which has no tab, so it can appear only in the recent
        // list.
        serveNews("""{"id":5,"title":"Sport"},{"id":8,"title":"Culture"}""",
                listOf(postJson(1, 5, title = "Sport &amp; santé"), postJson(2, 6)))
        // Rows for categories 5 and 7 that must not survive the first page load.
        db { getPostDao().insertAll(listOf(cached(900, 5), cached(901, 7))) }
        val tabs = home()

        val recent = tabs.page(-1)
        waitFor { recent.binding.postsRv.childCount == 2 }
        // The &amp; entity in the served title must be decoded before display.
        assertEquals("Sport & santé", recent.row(0).postTitle.text.toString())
        assertEquals("Le 30 nov. à 08:30", recent.row(0).postDate.text.toString())
        assertEquals("http://newsportal.example/uploads/p-1.jpg", recent.row(0).post!!.imageUrl)
        assertEquals(listOf(1L, 2L), recent.ids())
        val sport = tabs.page(5)
        waitFor { sport.shown() == 1 }
        assertEquals(listOf(1L), sport.ids())
        assertTrue(server!!.requests.any { it.endsWith("/get_recent_posts?count=20&page=1") })
        assertTrue(server!!.requests.any { it.endsWith("/get_category_posts?id=5&count=20&page=1") })
        // noData stays false because the Sport page received one post.
        assertEquals(false, sport.binding.viewModel!!.noData.get())

        // Selecting the second tab brings the Culture page into the pager's range, so page(8) can
        // find it.
        tabs.binding.newsViewpager.currentItem = 1
        val culture = tabs.page(8)
        // No served post is in category 8, so its page reports no data.
        waitFor { culture.binding.viewModel!!.noData.get() == true }
        // Page 1 replaced the cache: all of it for -1, only its own category otherwise.
        var ids: List<Long>? = null
        db { ids = getPostDao().getAllPosts().map { it.post_nid } }
        // Compared as sets, since the DAO's order is not what is tested here; 900 and 901 must be
        // gone.
        assertEquals(setOf(1L, 2L), ids!!.toSet())
    }

    @Test
    fun aPageWhoseViewThePagerDropsLeavesNoObserverAndShowsItsPostsAgain() {
        serveNews("""{"id":5,"title":"Sport"},{"id":8,"title":"Culture"}""", listOf(postJson(1, 5)))
        val tabs = home()
        val recent = tabs.page(-1)
        // Three pages: recent plus the two served categories.
        waitFor { recent.shown() == 1 && tabs.binding.newsViewpager.adapter!!.count == 3 }
        // Kept so observers can be checked after the fragment's view is gone.
        val posts = recent.binding.viewModel!!.posts

        // Jumping two tabs without animation puts the recent page out of the pager's range, so its
        // view is destroyed while the fragment lives.
        tabs.binding.newsViewpager.setCurrentItem(2, false)
        waitFor { recent.view == null }
        // An observer left here would outlive the view it updates.
        assertFalse(posts.hasObservers())
        tabs.binding.newsViewpager.setCurrentItem(0, false)
        // On return the new view must show the kept post again and observe anew.
        waitFor { recent.view != null && recent.binding.postsRv.childCount == 1 }
        assertTrue(posts.hasObservers())
    }

    @Test
    fun scrollingToTheEndAppendsTheNextPage() {
        // Twenty-five posts with a page size of 20: page 1 holds 20 and page 2 the remaining 5.
        serveNews("", (1..25).map { postJson(it, 5) })
        val recent = home().page(-1)
        waitFor { recent.shown() == 20 }

        // Reaching the last loaded row is what asks for the next page.
        recent.binding.postsRv.scrollToPosition(19)
        waitFor { recent.shown() == 25 }
        assertEquals((1L..25L).toList(), recent.ids())
        // Lets any extra page request arrive before the log is checked.
        settle()
        // One listener: page 2 asked once, and no more pages while it does not reach the end.
        assertEquals(listOf("count=20&page=1", "count=20&page=2"), server!!.requests.filter { "_posts" in it }.map { it.substringAfter("?") })
    }

    @Test
    fun pullToRefreshReplacesTheListWithPageOneAndStopsTheSpinner() {
        val data = serveNews("", (1..20).map { postJson(it, 5) })
        val recent = home().page(-1)
        waitFor { recent.shown() == 20 }
        // Changes the first title after the first load, so only a fresh page 1 can show it.
        data.getJSONArray("posts").getJSONObject(0).put("title", "Nouveau")

        val swipe = recent.binding.swiperefresh
        // The spinner is set as a user's pull would set it, then the private listener is called
        // directly, since the gesture itself is not performed.
        swipe.isRefreshing = true
        SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
                .let { (it.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh() }
        waitFor { !swipe.isRefreshing }
        // Two page-1 requests: the first load and the refresh.
        assertEquals(2, server!!.requests.count { it.endsWith("/get_recent_posts?count=20&page=1") })
        // Still 20 rather than 40, so the refresh replaced the list instead of appending to it.
        assertEquals(20, recent.shown())
        assertEquals("Nouveau", recent.binding.viewModel!!.posts.value!![0].title)
    }

    @Test
    fun offlineShowsToastAndTheCachedPostsOfTheCategory() {
        // Empty data: the server only has to record requests.
        server = StubServer(JSONObject("{}")).start()
        db {
            getPostDao().insertAll(listOf(cached(1, 5), cached(2, 7)))
            // Only category 5 is known offline, so the tabs are recent and Sport.
            getCategoryDao().insertAll(listOf(Category(5, "Sport")))
        }
        // A null active network is what makes the app treat itself as offline.
        shadowOf(MainApplication.sInstance.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).setActiveNetworkInfo(null)
        val tabs = home()

        val recent = tabs.page(-1)
        val sport = tabs.page(5)
        waitFor { recent.shown() == 2 && sport.shown() == 1 }
        // The cached posts come newest first; cached() gives post 2 the later date.
        assertEquals(listOf(2L, 1L), recent.ids())
        assertEquals(listOf(1L), sport.ids())
        assertEquals("Vérifiez que vous etes bien connectés à internet pour récupérer les derniers articles.",
                ShadowToast.getTextOfLatestToast())
        assertTrue(server!!.requests.none { it.contains("_posts") })
    }
}
