package com.garremex.app.features.main

import android.support.design.widget.BottomNavigationView
import android.support.v7.widget.Toolbar
import com.garremex.app.R
import com.garremex.app.features.customNewsTab.CustomNewsTabFragment
import com.garremex.app.serve
import com.garremex.app.settle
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
        assertNotNull(MainApplication.database!!.getCategoryDao())
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val activity = controller.get()
        val content = { activity.supportFragmentManager.findFragmentById(R.id.content) }
        assertTrue(content() is CustomNewsTabFragment)
        val news = content()
        val bar = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)

        val tap = { item: Int -> bar.selectedItemId = item; settle(); content() }
        assertTrue(bar.isShown)
        assertSame(activity.radioFragment, tap(R.id.navigation_radios))
        // The news tab hides the toolbar while it shows.
        assertTrue(activity.findViewById<Toolbar>(R.id.toolbar).isShown)
        assertSame(activity.settingsFragment, tap(R.id.navigation_settings))
        assertSame(news, tap(R.id.navigation_news))
        // Reselecting the current tab changes nothing.
        assertSame(news, tap(R.id.navigation_news))
        assertEquals(1, activity.supportFragmentManager.fragments.count { !it.isDetached && it.id == R.id.content })

        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
