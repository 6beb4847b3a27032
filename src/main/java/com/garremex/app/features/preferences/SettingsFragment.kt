/*
 * Loads the advanced preference screen from XML and attaches behaviour to its entries. The three
 * notification toggles pass their new Boolean values to OneSignal and return true so the
 * preference library stores the change. The rate, mail and policy entries are click actions: rate
 * and mail log an analytics event first, then open the store listing or an email chooser, while
 * policy shows the policy text in a dialog. Analytics is fetched in onCreatePreferences before any
 * listener can fire.
 */
package com.garremex.app.features.preferences

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.v4.app.ShareCompat
import android.support.v7.preference.Preference
import android.support.v7.preference.PreferenceFragmentCompat
import android.text.Html
import android.widget.Toast
import com.afollestad.materialdialogs.MaterialDialog
import com.garremex.app.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.onesignal.OneSignal

class SettingsFragment : PreferenceFragmentCompat() {
    private var mFirebaseAnalytics: FirebaseAnalytics? = null

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        setPreferencesFromResource(R.xml.advanced_preferences, rootKey)

        // Obtain the Firebase Analytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity!!.applicationContext)

        // findPreference returns a platform type, so a key missing from the XML fails here at
        // setup rather than on a later change or click.
        findPreference("notifications_checked").onPreferenceChangeListener = Preference.OnPreferenceChangeListener { preference, newValue ->
            OneSignal.setSubscription(newValue as Boolean)
            true
        }

        findPreference("notifications_sound").onPreferenceChangeListener = Preference.OnPreferenceChangeListener { preference, newValue ->
            OneSignal.enableSound(newValue as Boolean)
            true
        }

        findPreference("notifications_vibration").onPreferenceChangeListener = Preference.OnPreferenceChangeListener { preference, newValue ->
            OneSignal.enableVibrate(newValue as Boolean)
            true
        }

        val preference = findPreference("rate")
        preference.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            val bundle = Bundle()
            mFirebaseAnalytics!!.logEvent("RATE_THE_APP", bundle)
            // The market scheme goes to whatever store app handles it; when none does,
            // startActivity throws ActivityNotFoundException and a toast is shown instead of
            // crashing.
            val uri = Uri.parse("market://details?id=" + activity!!.packageName)
            val goToMarket = Intent(Intent.ACTION_VIEW, uri)
            // Send user to the market app
            try {
                startActivity(goToMarket)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(activity, "Could not open Play Store", Toast.LENGTH_SHORT).show()
            }

            true
        }

        val mail = findPreference("mail")
        mail.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            val bundle = Bundle()
            mFirebaseAnalytics!!.logEvent("CONTACT_US", bundle)
            // The message/rfc822 type narrows the chooser toward email apps, and the subject joins
            // the app name with a fixed version string.
            ShareCompat.IntentBuilder.from(activity)
                    .setType("message/rfc822")
                    .addEmailTo("contact@mailbox.example")
                    .setSubject(getString(R.string.app_name) + " | App version : " + "2.1.9")
                    .startChooser()

            true
        }

        val policy = findPreference("policy")
        policy.onPreferenceClickListener = Preference.OnPreferenceClickListener {
            // Build and show modal
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                MaterialDialog.Builder(requireActivity())
                        .title(R.string.policy)
                        .content(Html.fromHtml(getString(R.string.policy_content), Html.FROM_HTML_MODE_LEGACY))
                        .positiveText(R.string.agree)
                        .show()
            } else {
                @Suppress("DEPRECATION")
                MaterialDialog.Builder(requireActivity())
                        .title(R.string.policy)
                        .content(Html.fromHtml(getString(R.string.policy_content)))
                        .positiveText(R.string.agree)
                        .show()
            }

            true
        }
    }
}
