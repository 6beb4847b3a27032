/*
 * Pulls the notification-open handler that the app registered out of OneSignal's init builder by
 * reflection, and calls it with a synthetic open result whose payload carries only additionalData.
 * The one test serves a single post. It then checks that a null payload, an empty one and an id of
 * 0 start nothing. Finally it checks that id 7 starts a SinglePostActivity, and builds that
 * activity from the started intent until it shows the served title.
 */
package com.garremex.app.features.main

import com.garremex.app.features.singlePost.SinglePostActivity
import com.garremex.app.serve
import com.garremex.app.waitFor
import com.onesignal.OSNotification
import com.onesignal.OSNotificationOpenResult
import com.onesignal.OSNotificationPayload
import com.onesignal.OneSignal
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import start.AppRunner
import stubserver.StubServer

@RunWith(AppRunner::class)
class NotificationOpenedHandlerTest {

    /**
     * Set by the test and nullable, so stop() does nothing when no server was started.
     */
    private var server: StubServer? = null

    @After
    fun stop() {
        server?.stop()
    }

    /** What OneSignal does on a tap: hands the handler MainApplication registered the opened notification. */
    private fun tap(data: JSONObject?) {
        val builder = OneSignal.getCurrentOrNewInitBuilder()
        // The handler lives in a private field, so it is read through reflection. getDeclaredField
        // throws NoSuchFieldException if the builder no longer has a field of that name.
        val field = builder.javaClass.getDeclaredField("mNotificationOpenedHandler").apply { isAccessible = true }
        (field.get(builder) as OneSignal.NotificationOpenedHandler).notificationOpened(OSNotificationOpenResult().apply {
            notification = OSNotification().apply { payload = OSNotificationPayload().apply { additionalData = data } }
        })
    }

    @Test
    fun opensThePostOfTheIdAndNothingWithoutOne() {
        server = serve("""{"posts":[{"id":7,"title":"Élections","content":"","url":"","date":"2026-05-04 08:30:00","categories":[{"id":1}]}]}""")
        val app = shadowOf(MainApplication.sInstance)
        // nextStartedActivity removes the intent it returns, so a stray start from any of these
        // three taps fails here and cannot leak into the id 7 check.
        for (data in listOf(null, JSONObject(), JSONObject("""{"id":0}"""))) {
            tap(data)
            assertNull(app.nextStartedActivity)
        }
        tap(JSONObject("""{"id":7}"""))
        // The activity is built from the very intent the handler started, so the post id reaches
        // it only through that intent's extras.
        val post = Robolectric.buildActivity(SinglePostActivity::class.java, app.nextStartedActivity).setup().get()
        waitFor { post.binding.postTitle.text.toString() == "Élections" }
    }
}
