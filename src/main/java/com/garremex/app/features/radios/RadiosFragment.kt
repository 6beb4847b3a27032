/*
 * Shows the radio list held by RadiosViewModel and drives playback through RadioPlayerService. A
 * tap in the list marks that radio as loading, disables the others and sends a play intent. The
 * service's state comes back as "startedPlaying" or "stoppedPlaying" broadcasts, whose receiver
 * updates the same list and shows or hides the player panel. Every change mutates the Radio
 * objects inside the list held by the LiveData and then assigns that list back, so the observer
 * pushes it into the adapter. The receiver is registered in onCreate but reads binding, which only
 * onCreateView sets.
 */
package com.garremex.app.features.radios

import android.app.Activity
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garremex.app.R
import com.garremex.app.data.model.Radio
import com.garremex.app.data.services.RadioPlayerService
import com.garremex.app.databinding.FragmentRadiosBinding
import com.garremex.app.features.radios.adapters.RadiosListAdapter
import com.google.android.gms.ads.AdRequest
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.properties.Delegates

class RadiosFragment : Fragment(), LifecycleOwner, RadiosListAdapter.OnItemClickListener
{

    val TAG = "RADIOSFRAGMENT"
    lateinit var binding : FragmentRadiosBinding
    var isPlaying: Boolean = false
    // Index of the radio last started from onItemClick; the receiver updates the entry at this
    // index, and it stays 0 until the first tap.
    var currentRadioPostition: Int = 0
    // Non-null from a start in onItemClick until stopRadio; onItemClick branches on it.
    private var currentRadio:Radio? = null
    private var mFirebaseAnalytics: FirebaseAnalytics? = null

    // Reading this before onCreate assigns it throws IllegalStateException.
    var broadCastMessage: BroadcastReceiver by Delegates.notNull()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        broadCastMessage = object : BroadcastReceiver() {
            // Pour avoir l'état actuel du service
            override fun onReceive(context: Context, intent: Intent?) {
                val message = intent?.action
                Log.e(TAG, "Received intent : $message")
                // Both the view model and its list are read with !!, so a broadcast needs the view
                // created and radios loaded; loading is cleared for any received action.
                val updatedRadiosList: ArrayList<Radio> = binding.viewModel!!.radios.value!!
                updatedRadiosList[currentRadioPostition].isLoading = false
                // Assigning the same list instance back re-emits it, which makes the observer call
                // replaceData.
                binding.viewModel!!.radios.value = updatedRadiosList

                when (message) {
                    "startedPlaying" -> {
                        isPlaying = true
                        updatedRadiosList[currentRadioPostition].isPlaying = true
                        updatedRadiosList[currentRadioPostition].isPlayable = false
                        binding.viewModel!!.radios.value = updatedRadiosList
                        binding.radioView.visibility = View.VISIBLE
                    }
                    "stoppedPlaying" -> {
                        isPlaying = false
                        updatedRadiosList[currentRadioPostition].isPlaying = false
                        // After a stop, every radio becomes tappable again.
                        for (radio: Radio in updatedRadiosList) {
                            radio.isPlayable = true
                        }
                        binding.viewModel!!.radios.value = updatedRadiosList
                        binding.radioView.visibility = View.GONE
                    }
                }
            }
        }
        // One receiver serves both actions, and the single unregisterReceiver in onDestroy removes
        // both filters.
        activity!!.registerReceiver(broadCastMessage, IntentFilter("startedPlaying"))
        activity!!.registerReceiver(broadCastMessage, IntentFilter("stoppedPlaying"))

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_radios, container,
            false)
        // Scoped to this fragment, so the list survives a view re-creation and initLoadRadios then
        // skips the reload.
        val viewModel = ViewModelProviders.of(this).get(RadiosViewModel::class.java)
        binding.viewModel = viewModel
        binding.executePendingBindings()

        val linearLayoutManager = LinearLayoutManager(activity)
        binding.radiosRv.layoutManager = linearLayoutManager
        binding.radioView.visibility = View.GONE
        binding.radiosRv.setHasFixedSize(true)

        // Obtenir l'instance Firebase Analytics.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity!!.applicationContext)

        val bundle = Bundle()
        mFirebaseAnalytics!!.logEvent("RADIO_LIST", bundle)

        viewModel.initLoadRadios()
        binding.radiosRv.adapter = radioRecyclerViewAdapter
        // Tied to the view's lifecycle; each new list replaces the adapter's data, and null values
        // are ignored.
        viewModel.radios.observe(viewLifecycleOwner, Observer {
            it?.let {
                radioRecyclerViewAdapter.replaceData(it)
            }
        })

        // Hides the panel at once; the "stoppedPlaying" broadcast later resets the flags on the
        // list.
        binding.stopButton.setOnClickListener {
            binding.radioView.visibility = View.GONE
            stopRadio()
        }
        return binding.root
    }

    // Unregistered before super.onDestroy while the fragment is still attached, since activity!!
    // needs the host.
    override fun onDestroy() {
        // Supprimez le BroadcastReceiver lorsque votre activité est détruite.
        activity!!.unregisterReceiver(broadCastMessage)

        super.onDestroy()
    }

    // Initialized at construction with an empty list, so it exists before onCreateView attaches
    // it.
    private val radioRecyclerViewAdapter = RadiosListAdapter(ArrayList(), this)


    // Example with no current radio: a tap at position 2 stores list[2], sets its isLoading, makes
    // all radios non-playable, logs the title and starts the service. With a radio already
    // current, a tap at 4 clears isPlaying and isLoading on all radios and marks list[4] loading,
    // without starting anything or changing currentRadio.
    override fun onItemClick(position: Int) {
        if(currentRadio == null){
            val updatedRadiosList: ArrayList<Radio> = binding.viewModel!!.radios.value!!
            currentRadio = updatedRadiosList[position]
            currentRadioPostition = position
            updatedRadiosList[currentRadioPostition].isLoading = true
            for (radio: Radio in updatedRadiosList) {
                radio.isPlayable = false
            }
            binding.viewModel!!.radios.value = updatedRadiosList

            // Remplissez l'objet Bundle.
            val bundle = Bundle()
            bundle.putString("RADIO_TITLE",
                updatedRadiosList[currentRadioPostition].title)
            mFirebaseAnalytics!!.logEvent("RADIO_SELECTED", bundle)

            binding.radioTitle.text = currentRadio?.title
            binding.radioFrequency.text = currentRadio?.frequency

            // currentRadio was assigned just above, so the !! holds here.
            startService(activity!!, currentRadio!!)
        } else {
            val updatedRadiosList: ArrayList<Radio> = binding.viewModel!!.radios.value!!
            for (radio: Radio in updatedRadiosList) {
                radio.isPlaying = false
                radio.isLoading = false
            }
            updatedRadiosList[position].isLoading = true
            binding.viewModel!!.radios.value = updatedRadiosList
        }
    }

    // Sends the stop action with the current radio as the "radio" extra; clearing currentRadio
    // sends the next tap through the start branch of onItemClick.
    fun stopRadio() {
        val intent = Intent(activity, RadioPlayerService::class.java)
        intent.action = "rca_action_stop"
        intent.putExtra("radio", currentRadio)
        activity!!.startService(intent)
        currentRadio = null
    }

    // The fragment learns the outcome only from the "startedPlaying" and "stoppedPlaying"
    // broadcasts handled in onCreate.
    fun startService(activity: Activity, currentRadio: Radio) {
        val intent = Intent(activity, RadioPlayerService::class.java)
        intent.action = "rca_action_play"
        intent.putExtra("radio", currentRadio)
        activity.startService(intent)
    }

    // A new ad request is sent on every resume.
    override fun onResume() {
        super.onResume()
        val adRequest = AdRequest.Builder().build()
        binding.adView.loadAd(adRequest)
    }
}
