/*
 * Hosts the home screen: it binds the layout to a HomeViewModel, starts the weather fetch, sets up
 * the toolbar and switches the content area between three fragments from the bottom navigation.
 * FragmentStateManager gets the fragments by position: 0 news, 1 radios, 2 settings.
 * getNavPositionFromMenuItem maps the menu ids to these same positions. Navigation is wired only
 * in the first onResume, guarded by first_time, which then shows position 0.
 */
package com.garremex.app.features.main

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.ViewModelProviders
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.design.widget.BottomNavigationView
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem

import com.garremex.app.R
import com.garremex.app.databinding.ActivityHomeBinding
import com.garremex.app.features.customNewsTab.CustomNewsTabFragment
import com.garremex.app.features.preferences.PreferencesFragment
import com.garremex.app.features.radios.RadiosFragment
import com.google.android.gms.ads.MobileAds
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.viven.fragmentstatemanager.FragmentStateManager

class HomeActivity : AppCompatActivity(), LifecycleOwner {

    lateinit var binding : ActivityHomeBinding

    var fragmentStateManager: FragmentStateManager? = null

    var mFirebaseAnalytics: FirebaseAnalytics? = null

    /**
     * Kept as fields so getItem hands back the same instance for a position every time it is
     * asked.
     */
    var customNewsFragment = CustomNewsTabFragment()
    var settingsFragment = PreferencesFragment()
    var radioFragment = RadiosFragment()

    /**
     * Cleared after the first onResume, so later resumes do not rebuild the state manager or the
     * listeners.
     */
    var first_time = true


    override fun onCreate(savedInstanceState : Bundle?) {

        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_home)
        // The model is scoped to this activity, but fetchweather below still runs on every
        // onCreate.
        var model = ViewModelProviders.of(this).get(HomeViewModel::class.java)
        MobileAds.initialize(applicationContext, getString(R.string.admob_app_id))

        binding.viewModel = model;
        // Applies the viewModel binding now rather than on the next frame.
        binding.executePendingBindings()
        model.fetchweather()

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        FirebaseApp.initializeApp(this)

        setSupportActionBar(binding.toolbar)
        var ab = supportActionBar
        // The !! relies on setSupportActionBar above having set an action bar; a null title leaves
        // the toolbar without one.
        ab!!.setTitle(null)

    }

    override fun onResume() {

        super.onResume()

        if (first_time) {
            fragmentStateManager = object : FragmentStateManager(findViewById(R.id.content),
                    supportFragmentManager) {
                override fun getItem(pos: Int): Fragment {
                    when (pos) {
                        0 -> return customNewsFragment
                        1 -> return radioFragment
                        2 -> return settingsFragment
                    }

                    // Any position outside 0 to 2 falls back to the news fragment.
                    return customNewsFragment
                }
            }

            findViewById<BottomNavigationView>(R.id.bottom_navigation).setOnNavigationItemSelectedListener { item ->
                if (getNavPositionFromMenuItem(item) != -1) {
                    fragmentStateManager?.changeFragment(getNavPositionFromMenuItem(item))
                    return@setOnNavigationItemSelectedListener true
                }
                false
            }

            // Without a reselect listener, tapping the current tab would call the selection
            // listener again; this empty one makes it do nothing.
            findViewById<BottomNavigationView>(R.id.bottom_navigation).setOnNavigationItemReselectedListener(BottomNavigationView.OnNavigationItemReselectedListener { })

            fragmentStateManager?.changeFragment(0)
            first_time = false
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * Returns -1 for a menu id it does not know, and the selection listener rejects that value.
     */
    fun getNavPositionFromMenuItem(menuItem : MenuItem): Int {

        when (menuItem.itemId) {
            R.id.navigation_news -> return 0
            R.id.navigation_radios -> return 1
            R.id.navigation_settings -> return 2
        }

        return -1
    }
}
