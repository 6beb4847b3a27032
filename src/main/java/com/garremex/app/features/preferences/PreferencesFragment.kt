/*
 * Builds the preferences screen. It inflates the data-bound layout, attaches a
 * PreferencesViewModel, logs a PARAMETRES analytics event and places a SettingsFragment into the
 * activity's content_frame container. An ad is requested each time the fragment resumes, which
 * relies on binding having been set in onCreateView first.
 */
package com.garremex.app.features.preferences

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.ViewModelProviders
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garremex.app.R
import com.garremex.app.databinding.FragmentPreferencesBinding
import com.google.android.gms.ads.AdRequest
import com.google.firebase.analytics.FirebaseAnalytics

class PreferencesFragment : Fragment(), LifecycleOwner {

    lateinit var binding: FragmentPreferencesBinding
    private var mFirebaseAnalytics: FirebaseAnalytics? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Create binding
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_preferences, container, false)
        // Create ViewModel
        val viewModel = ViewModelProviders.of(this).get(PreferencesViewModel::class.java)
        // Bind ViewModel
        binding.viewModel = viewModel
        binding.executePendingBindings()

        // Obtain the Firebase Analytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity!!.applicationContext)
        val bundle = Bundle()
        mFirebaseAnalytics!!.logEvent("PARAMETRES", bundle)

        // Create and launch the SettingsFragment
        val fragment = SettingsFragment()
        // The transaction goes through the activity's fragment manager, so content_frame must
        // exist in the activity's layout, and each new creation of this view replaces the settings
        // fragment again.
        activity!!.supportFragmentManager.beginTransaction()
                .replace(R.id.content_frame, fragment).commit()

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        val adRequest = AdRequest.Builder().build()
        binding.adView.loadAd(adRequest)
    }
}
