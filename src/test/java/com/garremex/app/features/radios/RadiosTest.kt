/*
 * Drives the radios screen against a served database of two stations, each given ShadowMediaPlayer
 * media info so its stream can be prepared. Tapping a row makes the fragment start
 * RadioPlayerService with a play action and the station as a parcelable extra. Robolectric only
 * records started services, so each test builds the service itself from that intent and feeds it
 * further start commands. The tests then check the view model's radios, the player bar, the row's
 * playing mark, and notification 1234 with its Stop or Play action. They do so after play, a
 * second tap, stop, an actionless command, pause, play again, and a stream that cannot be opened.
 */
package com.garremex.app.features.radios

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.garremex.app.R
import com.garremex.app.data.model.Radio
import com.garremex.app.data.services.RadioPlayerService
import com.garremex.app.features.main.HomeActivity
import com.garremex.app.serve
import com.garremex.app.settle
import com.garremex.app.waitFor
import java.io.IOException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import start.AppRunner
import stubserver.StubServer

@RunWith(AppRunner::class)
class RadiosTest {

    private lateinit var server: StubServer
    private lateinit var activity: HomeActivity

    private val context: Context get() = RuntimeEnvironment.getApplication()
    /**
     * A getter, so every read asks the current application's NotificationManager.
     */
    private val notifications get() = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    @Before
    fun openRadios() {
        // Stations sit under database/radios keyed by id; the list test expects them fetched as
        // radios.json.
        server = serve("""{"database":{"radios":{
            "r1":{"title":"Radio Lotus","frequency":"96.1 FM","website":"lotus.example","stream":"http://streams.example/lotus"},
            "r2":{"title":"Radio Ndeke","frequency":"100.9 FM","website":"ndeke.example","stream":"http://streams.example/ndeke"}}}}""")
        for (stream in listOf("http://streams.example/lotus", "http://streams.example/ndeke")) {
            // An hour-long duration and no preparation delay, so each shadow player prepares at
            // once.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(stream), ShadowMediaPlayer.MediaInfo(3_600_000, 0))
        }
        activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.navigation_radios).performClick()
        // Opening the radios tab starts the fetch; both rows must be bound before any test runs.
        waitFor { list().adapter?.itemCount == 2 }
    }

    @After
    fun stop() {
        server.stop()
    }

    private fun list() = activity.findViewById<RecyclerView>(R.id.radios_rv)
    private fun row(i: Int) = list().findViewHolderForAdapterPosition(i)!!.itemView
    private fun radios() = activity.radioFragment.binding.viewModel!!.radios.value!!
    private fun playerBar() = activity.findViewById<View>(R.id.radio_view)

    /** The service as Android would run it, from the intent the fragment sent. */
    private fun startedService() = generateSequence { shadowOf(activity).nextStartedService }
            .firstOrNull { it.component?.className == RadioPlayerService::class.java.name }

    @Test
    fun listsTheStationsOfTheDatabase() {
        assertEquals("Radio Lotus", row(0).findViewById<TextView>(R.id.radio_title).text)
        assertEquals("96.1 FM", row(0).findViewById<TextView>(R.id.radio_frequency).text)
        assertEquals("ndeke.example", row(1).findViewById<TextView>(R.id.radio_website).text)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.loading).visibility)
        assertTrue(server.requests.any { it.endsWith("/radios.json") })
    }

    @Test
    fun tapPlaysTheStationThroughTheServiceThenStopEndsIt() {
        row(1).performClick()
        // Right after a tap the tapped station is loading and the other cannot be played.
        assertTrue(radios()[1].isLoading)
        assertFalse(radios()[0].isPlayable)
        assertEquals("Radio Ndeke", activity.findViewById<TextView>(R.id.radio_title).text)
        val play = startedService()!!
        assertEquals("rca_action_play", play.action)
        assertEquals("Radio Ndeke", play.getParcelableExtra<Radio>("radio")!!.title)

        // Flags 0 and start id 1; later commands reuse this same service instance with growing
        // ids.
        val service = Robolectric.buildService(RadioPlayerService::class.java, play).create().startCommand(0, 1)
        waitFor { radios()[1].isPlaying }
        assertFalse(radios()[1].isLoading)
        assertEquals(View.VISIBLE, playerBar().visibility)
        assertEquals(View.VISIBLE, row(1).findViewById<View>(R.id.radio_playing).visibility)
        // The service posts its notification under id 1234.
        val notification = notifications.getNotification(1234)
        assertEquals("En Ecoute : Radio Ndeke", shadowOf(notification).contentTitle)
        // While a station plays, the first notification action is Stop.
        assertEquals("Stop", notification.actions[0].title)

        // A second tap while a station plays starts nothing.
        row(0).performClick()
        assertNull(startedService())

        activity.findViewById<View>(R.id.stop_button).performClick()
        // The stop button also goes through the service, as a stop action.
        val stop = startedService()!!
        assertEquals("rca_action_stop", stop.action)
        service.withIntent(stop).startCommand(0, 2)
        waitFor { !radios()[1].isPlaying }
        // After stop every station can be played again.
        assertTrue(radios().all { it.isPlayable })
        assertEquals(View.GONE, playerBar().visibility)
        // Stopping removes the notification.
        assertNull(notifications.getNotification(1234))
    }

    @Test
    fun pauseSwapsStopForPlayWhichPlaysAgainAndCommandWithoutActionIsIgnored() {
        row(0).performClick()
        val service = Robolectric.buildService(RadioPlayerService::class.java, startedService()!!).create().startCommand(0, 1)
        waitFor { radios()[0].isPlaying }
        // The service's player is private, so it is read by reflection and wrapped in its shadow
        // to see the player's real state.
        val player = shadowOf(service.get().javaClass.getDeclaredField("mMediaPlayer").let { it.isAccessible = true; it.get(service.get()) as MediaPlayer })

        // A start command without an action is ignored.
        service.withIntent(Intent(context, RadioPlayerService::class.java)).startCommand(0, 2)
        // Gives the ignored command time to act; the player must still be playing.
        settle()
        assertTrue(player.isReallyPlaying)

        // Pause arrives as an intent action, the same path a notification action takes.
        service.withIntent(Intent(context, RadioPlayerService::class.java).setAction("rca_action_pause")).startCommand(0, 3)
        waitFor { !radios()[0].isPlaying }
        assertEquals(ShadowMediaPlayer.State.PAUSED, player.state)
        // While paused, the notification's first action becomes Play.
        val play = notifications.getNotification(1234).actions[0]
        assertEquals("Play", play.title)

        // savedIntent is the intent inside the action's PendingIntent, so the service gets exactly
        // what a tap on Play would send.
        service.withIntent(shadowOf(play.actionIntent).savedIntent).startCommand(0, 4)
        waitFor { radios()[0].isPlaying }
        assertTrue(player.isReallyPlaying)
        assertEquals("Stop", notifications.getNotification(1234).actions[0].title)
    }

    @Test
    fun aStreamThatCannotBeOpenedPlaysNothingAndAnotherStationStillPlays() {
        // Opening this stream throws, so preparing the first station fails.
        ShadowMediaPlayer.addException(DataSource.toDataSource("http://streams.example/lotus"), IOException("unreachable"))
        row(0).performClick()
        val service = Robolectric.buildService(RadioPlayerService::class.java, startedService()!!).create().startCommand(0, 1)
        settle()
        assertFalse(radios()[0].isPlaying)
        assertNull(notifications.getNotification(1234))

        // Built by hand with the second station, to show that the same service still plays after
        // the failure.
        val ndeke = Intent(context, RadioPlayerService::class.java).setAction("rca_action_play").putExtra("radio", radios()[1])
        service.withIntent(ndeke).startCommand(0, 2)
        waitFor { notifications.getNotification(1234) != null }
        assertEquals("En Ecoute : Radio Ndeke", shadowOf(notifications.getNotification(1234)).contentTitle)
    }
}
