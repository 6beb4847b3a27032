/*
 * Opens the settings screen from HomeActivity's bottom navigation and checks what each preference
 * does. The three notification switches store false in the default shared preferences and reach
 * OneSignal's sound, vibration and subscription state. Rate starts a store intent, or shows a
 * toast when no activity can take it. Mail starts a chooser around an email intent, and policy
 * opens a MaterialDialog. A StubServer with empty data runs for each test.
 */
package com.garremex.app.features.preferences

import android.content.Intent
import android.preference.PreferenceManager
import android.view.View
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.garremex.app.R
import com.garremex.app.features.main.HomeActivity
import com.garremex.app.serve
import com.garremex.app.settle
import com.onesignal.OneSignal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import start.AppRunner
import stubserver.StubServer

@RunWith(AppRunner::class)
class SettingsTest {

    /**
     * Built when the test instance is made, so each test gets its own server, stopped in stop().
     */
    private val server: StubServer = serve("{}")

    @After
    fun stop() {
        server.stop()
    }

    private fun openSettings(): Pair<HomeActivity, SettingsFragment> {
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.navigation_settings).performClick()
        // Lets the fragment transaction run before findFragmentById looks it up.
        settle()
        return activity to activity.supportFragmentManager.findFragmentById(R.id.content_frame) as SettingsFragment
    }

    /**
     * OneSignal's getters are private and static, so they are called by reflection with a null
     * receiver.
     */
    private fun oneSignal(getter: String) = OneSignal::class.java.getDeclaredMethod(getter).apply { isAccessible = true }.invoke(null)

    @Test
    fun preferencesSaveAndReachOneSignalTheStoreMailAndPolicy() {
        val (activity, settings) = openSettings()
        val prefs = PreferenceManager.getDefaultSharedPreferences(activity)

        for (key in listOf("notifications_checked", "notifications_sound", "notifications_vibration")) {
            // One click per switch must leave false stored under its key.
            settings.findPreference(key).performClick()
            assertFalse(prefs.getBoolean(key, true))
        }
        assertEquals(false, oneSignal("getSoundEnabled"))
        assertEquals(false, oneSignal("getVibrate"))
        // Turning notifications off must also unsubscribe the user in OneSignal.
        assertFalse(OneSignal.getPermissionSubscriptionState().subscriptionStatus.userSubscriptionSetting)

        settings.findPreference("rate").performClick()
        // nextStartedActivity removes what it returns, so each later call sees only the next
        // intent.
        val market = shadowOf(activity).nextStartedActivity
        assertEquals("market://details?id=com.garremex.app", market.dataString)

        settings.findPreference("mail").performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the real mail intent in EXTRA_INTENT.
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("message/rfc822", mail.type)
        assertEquals("contact@mailbox.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!![0])
        // The subject embeds the app's version name, so this expected text changes with each
        // version.
        assertEquals("Daily Example | App version : 2.1.9", mail.getStringExtra(Intent.EXTRA_SUBJECT))

        settings.findPreference("policy").performClick()
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        assertEquals(activity.getString(R.string.policy), dialog.titleView.text)
        // Both sides are upper-cased, since the button may render its label in capitals.
        assertEquals(activity.getString(R.string.agree).uppercase(), dialog.getActionButton(DialogAction.POSITIVE).text.toString().uppercase())
    }

    @Test
    fun rateWithoutAStoreShowsAToast() {
        val (activity, settings) = openSettings()
        // checkActivities(true) makes startActivity throw when no activity resolves the intent,
        // which is how a missing store is reproduced.
        shadowOf(activity.application).checkActivities(true)
        settings.findPreference("rate").performClick()
        assertEquals("Could not open Play Store", ShadowToast.getTextOfLatestToast())
    }
}
