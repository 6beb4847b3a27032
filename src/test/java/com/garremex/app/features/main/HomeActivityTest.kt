/*
 * Drives HomeActivity through Robolectric against a StubServer to check the start screen,
 * bottom-navigation switching, the weather line and the banner. Each test serves its own JSON,
 * starts the activity, and polls the main looper for the answers. The navigation test expects the
 * same fragment instances on each tap. The weather tests read the TextView second in the
 * activity's root layout.
 */
package com.garremex.app.features.main

import android.support.design.widget.BottomNavigationView
import android.support.v7.widget.Toolbar
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowLooper
import com.garremex.app.R
import com.garremex.app.features.customNewsTab.CustomNewsTabFragment
import com.garremex.app.serve
import com.garremex.app.settle
import com.garremex.app.waitFor
import com.google.android.gms.ads.AdView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import start.AppRunner
import stubserver.StubServer

@RunWith(AppRunner::class)
class HomeActivityTest {

    private var server: StubServer? = null

    @After
    fun stop() {
        server?.stop()
    }

    @Test
    fun startsWithDatabaseAndNewsTabThenSwapsAndKeepsTabs() {
        server = serve("""{"categories":[],"posts":[]}""")
        // Checks that the application already holds a database with a category DAO before any
        // activity is built.
        assertNotNull(MainApplication.database!!.getCategoryDao())
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val activity = controller.get()
        val content = { activity.supportFragmentManager.findFragmentById(R.id.content) }
        assertTrue(content() is CustomNewsTabFragment)
        val news = content()
        val bar = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)

        // Selects an item, settles the looper so the fragment change is done, then returns what
        // the content frame holds.
        val tap = { item: Int -> bar.selectedItemId = item; settle(); content() }
        assertTrue(bar.isShown)
        // assertSame, not equality: the activity must show its own radioFragment rather than a new
        // one.
        assertSame(activity.radioFragment, tap(R.id.navigation_radios))
        // The news tab hides the toolbar while it shows.
        assertTrue(activity.findViewById<Toolbar>(R.id.toolbar).isShown)
        assertSame(activity.settingsFragment, tap(R.id.navigation_settings))
        assertSame(news, tap(R.id.navigation_news))
        // Reselecting the current tab changes nothing.
        assertSame(news, tap(R.id.navigation_news))
        // After all the swaps exactly one attached fragment may sit in the content frame, so the
        // earlier ones must be detached or gone.
        assertEquals(1, activity.supportFragmentManager.fragments.count { !it.isDetached && it.id == R.id.content })

        // Back from this screen finishes the activity instead of stepping back through the earlier
        // tabs.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    /** The line under the toolbar that binds viewModel.temperature. */
    private fun weatherLine(activity: HomeActivity) = (activity.binding.root as ViewGroup).getChildAt(1) as TextView

    @Test
    fun weatherLineShowsTheEndpointsTemperatureAndText() {
        server = serve("""{"weather":[{"WeatherText":"Sunny","Temperature":{"Metric":{"Value":25}}}]}""")
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Example: Value 25 and WeatherText Sunny must give "Bangui : 25 °C, Sunny".
        waitFor { weatherLine(activity).text.toString() == "Bangui : 25 °C, Sunny" }
    }

    @Test
    fun aFailedOrNonJsonWeatherAnswerLeavesTheLineAsItWas() {
        // Covers a string where JSON is expected and an answer with no weather entry. Each case
        // gets a new server and activity.
        for (data in listOf("""{"weather":"not json"}""", "{}")) {
            server = serve(data)
            val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
            // Waiting for the request first means the empty text is checked after the answer had
            // its chance, not before it was asked for.
            waitFor { server!!.requests.any { it.contains("/currentconditions/") } }
            settle()
            assertEquals("", weatherLine(activity).text.toString())
            // Stopped inside the loop, because the next case overwrites the field and @After only
            // stops the last server.
            server!!.stop()
        }
    }

    @Test
    fun bannerRequestsFillNoAdAndTheScreensWorkAround() {
        server = serve("""{"categories":[],"posts":[]}""")
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The news list asks for its banner 15 s after it shows.
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS)
        // Clicking the menu item's view takes the same path as a user tap, and the check below
        // reads the banner that the settings screen then shows.
        activity.findViewById<View>(R.id.navigation_settings).performClick()
        settle()
        val banner = activity.findViewById<AdView>(R.id.adView)
        // The banner is on screen yet holds no child views, so no ad was filled and the screen
        // still lays out without one.
        assertTrue(banner.isShown)
        assertEquals(0, banner.childCount)
    }
}
