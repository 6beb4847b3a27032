/*
 * Checks that the news tab screen builds one tab and one page per category after a fixed Accueil
 * entry, using data served by a StubServer. The test starts HomeActivity and waits for the
 * category request and the tabs. It then changes the served data and asks the view model to fetch
 * again. Finally it checks that the tabs are rebuilt in full and that the attached pages are those
 * around the current one.
 */
package com.garremex.app.features.customNewsTab

import com.garremex.app.R
import com.garremex.app.features.main.HomeActivity
import com.garremex.app.features.news.NewsFragment
import com.garremex.app.settle
import com.garremex.app.waitFor
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import start.AppRunner
import stubserver.StubServer

@RunWith(AppRunner::class)
class CustomNewsTabFragmentTest {

    private var server: StubServer? = null

    @After
    fun stop() {
        server?.stop()
    }

    @Test
    fun showsAccueilThenEachStoredCategoryAsTabAndPageWithoutDuplicates() {
        val data = JSONObject("""{"categories":[{"id":1,"title":"Politique"},{"id":2,"title":"Sport"}],"posts":[]}""")
        server = StubServer(data).start()
        val tabs = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
                .supportFragmentManager.findFragmentById(R.id.content) as CustomNewsTabFragment
        // These are lambdas so that each waitFor poll re-reads the current tabs and pages.
        val titles = { tabs.binding.slidingTabs.let { t -> (0 until t.tabCount).map { t.getTabAt(it)!!.text.toString() } } }
        val pages = {
            tabs.childFragmentManager.fragments.filterIsInstance<NewsFragment>()
                    .map { it.arguments!!.getLong("category_nid") to it.arguments!!.getString("category_name") }.sortedBy { it.first }
        }

        waitFor { titles() == listOf("Accueil", "Politique", "Sport") }
        assertTrue(server!!.requests.any { it.endsWith("/get_category_index") })
        // Moving to item 1 makes the pager create the pages on both sides, so all three exist.
        tabs.binding.newsViewpager.currentItem = 1
        waitFor { pages().size == 3 }
        // The Accueil page carries category id -1 and the others their served ids.
        assertEquals(listOf(-1L to "Accueil", 1L to "Politique", 2L to "Sport"), pages())

        // The data comes again, with two more categories: the tabs are rebuilt, not added to, and
        // the pages around the tab picked are those of its neighbours.
        data.getJSONArray("categories").put(JSONObject("""{"id":3,"title":"Économie"}""")).put(JSONObject("""{"id":0,"title":"À la une"}"""))
        tabs.binding.viewModel!!.fetchRemoteCategories()
        waitFor { titles().size > 3 }
        // settle lets later updates land, so the check below sees the final tab list, not just the
        // first one longer than three.
        settle()
        // The order follows the ids, not the order of arrival: À la une has id 0, so it comes
        // before Politique (1), and Économie (3) comes last.
        assertEquals(listOf("Accueil", "À la une", "Politique", "Sport", "Économie"), titles())
        assertEquals(5, tabs.binding.newsViewpager.adapter!!.count)
        tabs.binding.newsViewpager.setCurrentItem(2, false)
        // Detached fragments are skipped. With item 2 current, only the pages at 1, 2 and 3 should
        // be attached.
        val shown = tabs.childFragmentManager.fragments.filterIsInstance<NewsFragment>().filter { !it.isDetached }
        assertEquals(setOf("À la une", "Politique", "Sport"), shown.map { it.arguments!!.getString("category_name") }.toSet())
    }
}
