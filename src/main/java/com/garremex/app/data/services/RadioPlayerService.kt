/*
 * Plays a radio stream in a started service, fronted by a media session. Start intents,
 * notification buttons and audio focus changes all call the session's transport controls. The
 * session callback then runs playRadio, pauseRadio or stopRadio. playRadio takes audio focus,
 * resets the player to the stream of currentRadio and prepares it asynchronously. The prepared
 * listener then starts playback and posts a notification with a Stop button. The flags
 * mAudioIsPlaying and mAudioFocusGranted are shared by these methods and decide whether play and
 * stop act at all. initMediaSessions must run before any controller call, and currentRadio must be
 * set before the first play.
 */
package com.garremex.app.data.services

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.session.MediaSessionManager
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.PowerManager
import android.support.annotation.RequiresApi
import android.support.v4.app.NotificationCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log

import com.garremex.app.R
import com.garremex.app.data.model.Radio
import com.garremex.app.features.main.HomeActivity
import com.garremex.app.features.main.MainApplication
import com.garremex.app.util.CustomMediaPlayer

import java.io.IOException

class RadioPlayerService : Service() {
    /**
     * Log tag for the focus listener and the focus request and abandon messages.
     */
    val TAG = "RADIOPLAYERSERVICE"

    /**
     * Set true only when a focus request returns GRANTED, and cleared only when abandoning returns
     * GRANTED. playRadio checks it before asking for focus again, and stopRadio requires it.
     */
    private var mAudioFocusGranted = false
    /**
     * Created in initMediaSessions and released and nulled in stopRadio. Because it is null
     * afterwards, playRadio rebuilds it, together with a new session.
     */
    private var mMediaPlayer: CustomMediaPlayer? = null
    private var mAudioManager: AudioManager? = null
    /**
     * Serves as the "already initialized" marker in onStartCommand. It is assigned only on API
     * 21+, so on older devices initMediaSessions runs on every start command.
     */
    private var mManager: MediaSessionManager? = null
    private var mSession: MediaSessionCompat? = null
    private var mController: MediaControllerCompat? = null
    private var mOnAudioFocusChangeListener: AudioManager.OnAudioFocusChangeListener? = null

    /**
     * Replaced only by the "radio" extra of an ACTION_PLAY intent. It is kept across plays and
     * supplies the stream and the notification texts.
     */
    private var currentRadio: Radio? = null

    private var mIntentReceiver: BroadcastReceiver? = null
    /**
     * Prevents registering the receiver twice and limits unregistering in onDestroy to when it was
     * registered.
     */
    private var mReceiverRegistered: Boolean = false
    /**
     * Becomes true as soon as prepareAsync is issued, before audio is actually heard, and false in
     * pauseRadio. playRadio does nothing while it is true.
     */
    private var mAudioIsPlaying = false

    /**
     * Matched case-insensitively in handleIntent and used as the actions of the notification
     * button PendingIntents that start this service.
     */
    val ACTION_PLAY: String = "rca_action_play"
    val ACTION_PAUSE: String = "rca_action_pause"
    val ACTION_STOP: String = "rca_action_stop"

    /**
     * Key and values of the command extra exchanged with the music player broadcasts named below.
     */
    private val CMD_NAME: String = "command"
    private val CMD_PAUSE: String = "pause"
    private val CMD_STOP: String = "pause"
    private val CMD_PLAY: String = "play"
    private val SERVICE_CMD: String = "com.sec.android.app.music.musicservicecommand"
    private val PAUSE_SERVICE_CMD: String = "com.sec.android.app.music.musicservicecommand.pause"
    private val PLAY_SERVICE_CMD: String = "com.sec.android.app.music.musicservicecommand.play"

    /**
     * Must be the same id for the channel created in createChannel and for the notification
     * builder.
     */
    private val CHANNEL_ID = "media_playback_channel"

    /**
     * Returning null means clients can only start this service, not bind to it.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * Dispatches the action of a start command intent to the transport controls
     */
    private fun handleIntent(intent: Intent?) {
        // A null intent can arrive when the system restarts a sticky service, since
        // super.onStartCommand returns START_STICKY.
        if (intent == null || intent.action == null)
            return

        val action = intent.action!!
        if (action.equals(ACTION_PLAY, ignoreCase = true)) {
            // Without the extra, the previously chosen radio is played again.
            if (intent.hasExtra("radio")) {
                currentRadio = intent.extras!!.getParcelable("radio")
            }
            // Play goes through the controller to the session callback onPlay and then playRadio.
            // Notification buttons and focus gain share this same path.
            mController?.transportControls?.play()
        } else if (action.equals(ACTION_PAUSE, ignoreCase = true)) {
            mController?.transportControls?.pause()
        } else if (action.equals(ACTION_STOP, ignoreCase = true)) {
            mController?.transportControls?.stop()
        }
    }

    private fun generateAction(icon: Int, title: String, intentAction: String): NotificationCompat.Action {
        val intent = Intent(applicationContext, RadioPlayerService::class.java)
        intent.action = intentAction
        // All three actions share request code 1234. Their PendingIntents stay distinct because
        // Intent equality compares the action.
        val pendingIntent = PendingIntent.getService(applicationContext, 1234, intent, 0)
        return NotificationCompat.Action(icon, title, pendingIntent)
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private fun createChannel() {
        val notificationManager = MainApplication.sInstance
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        val importance = NotificationManager.IMPORTANCE_LOW
        // Creating a channel whose id already exists only updates it, so calling this before every
        // notification is harmless.
        val mChannel = android.app.NotificationChannel(CHANNEL_ID, "Media playback", importance)
        mChannel.description = "Media playback controls"
        mChannel.setShowBadge(false)
        mChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC

        notificationManager.createNotificationChannel(mChannel)
    }

    /**
     * Posts or replaces notification 1234, whose single button is the given action. Callers pass
     * Stop while playing and Play while paused.
     */
    private fun buildNotification(action: NotificationCompat.Action) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel()
        }

        // Create a new Notification
        val notificationBuilder = NotificationCompat.Builder(MainApplication.sInstance, CHANNEL_ID)
        // Requires initMediaSessions to have run; otherwise this throws.
        val mediaSession = mSession!!

        val i = Intent(MainApplication.sInstance, HomeActivity::class.java)

        val bundle = Bundle()
        bundle.putString("goto", "radio")
        i.putExtras(bundle)
        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the "goto" =
        // "radio" bundle.
        val contentIntent = PendingIntent.getActivity(
            MainApplication.sInstance,
            120490,
            i,
            PendingIntent.FLAG_UPDATE_CURRENT)

        // Compact view index 0 refers to the one action added below. The cancel button sends a
        // media button ACTION_STOP for the session.
        notificationBuilder.setStyle(
            android.support.v4.media.app.NotificationCompat.MediaStyle()
                .setMediaSession(mediaSession.getSessionToken())
                .setShowActionsInCompactView(0)
                // Add a cancel button
                .setShowCancelButton(true)
                .setCancelButtonIntent(
                    android.support.v4.media.session.MediaButtonReceiver.buildMediaButtonPendingIntent(
                        MainApplication.sInstance, PlaybackStateCompat.ACTION_STOP
                    ))
        )
            .setSmallIcon(R.drawable.ic_stat_onesignal_default)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setOnlyAlertOnce(true)
            .setContentIntent(contentIntent)
            .setContentTitle("En Ecoute : " + currentRadio?.title)
            .setContentText("Fréquence : " + currentRadio?.frequency)
            // Make the notification undismissable.
            .setDeleteIntent(contentIntent)
            .setOngoing(true)

        // Exactly one action is added, matching the compact view index 0 above.
        notificationBuilder.addAction(action)

        val notificationService = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Posted with notify rather than startForeground. The same id 1234 is cancelled in
        // dismissNotification.
        notificationService.notify(1234, notificationBuilder.build())
    }

    /**
     * Initializes the session machinery once, then dispatches the intent's action through
     * handleIntent.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (mManager == null)
            initMediaSessions()

        Log.e("MediaPlayerService", "Start command received")
        handleIntent(intent)
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Builds the focus listener, the player, the session and its controller. The controller needs
     * the session token, so the session is created first. This is also called again from playRadio
     * after stopRadio has nulled the player.
     */
    private fun initMediaSessions() {

        mAudioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager

        // Full and transient focus loss stop playback, and a full gain plays again. Ducking and
        // the other cases only log.
        mOnAudioFocusChangeListener = object : AudioManager.OnAudioFocusChangeListener {
            override fun onAudioFocusChange(focusChange: Int) {
                when (focusChange) {
                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                        Log.e(TAG, "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK")
                    }

                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                        Log.e(TAG, "AUDIOFOCUS_LOSS_TRANSIENT")
                        mController?.transportControls?.stop()
                    }

                    AudioManager.AUDIOFOCUS_LOSS -> {
                        mController?.transportControls?.stop()
                    }

                    AudioManager.AUDIOFOCUS_REQUEST_FAILED -> {
                        Log.e(TAG, "AUDIOFOCUS_REQUEST_FAILED")
                    }

                    AudioManager.AUDIOFOCUS_GAIN -> {
                        Log.i(TAG, "AUDIOFOCUS_GAIN")
                        mController?.transportControls?.play()
                    }

                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT -> {
                        Log.i(TAG, "AUDIOFOCUS_GAIN_TRANSIENT")
                    }

                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK -> {
                        Log.i(TAG, "AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK")
                    }
                }
            }
        }

        mMediaPlayer = CustomMediaPlayer()

        // A partial wake lock keeps the CPU running while streaming with the screen off. This
        // requires the WAKE_LOCK permission.
        mMediaPlayer?.setWakeMode(applicationContext, PowerManager.PARTIAL_WAKE_LOCK)

        // Fires after prepareAsync in playRadio. It starts audio, announces "startedPlaying" and
        // swaps the notification to a Stop button.
        mMediaPlayer?.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
            override fun onPrepared(mediaPlayer: MediaPlayer) {
                mMediaPlayer?.start()
                sendBroadcast(Intent("startedPlaying"))
                buildNotification(generateAction(R.drawable.ic_stop_button_grey, "Stop", ACTION_STOP))
            }
        })

        // Create a MediaSessionManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mManager = getSystemService(Context.MEDIA_SESSION_SERVICE) as MediaSessionManager
        }

        // Create a new MediaSession
        mSession?.release()
        mSession = MediaSessionCompat(applicationContext, "simple player session")

        mSession!!.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS or
                MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS)

        // Controls our own session, so transport calls on it land in the callback set below.
        mController = MediaControllerCompat(applicationContext, mSession!!.getSessionToken())

        //Set mSession's callbacks
        mSession?.setCallback(object : MediaSessionCompat.Callback() {
            override fun onPlay() {
                super.onPlay()

                Log.e("MediaPlayerService", "onPlay")

                playRadio()
            }

            override fun onPause() {
                super.onPause()

                Log.e("MediaPlayerService", "onPause")
                // The notification is rebuilt with a Play button, whose PendingIntent sends
                // ACTION_PLAY back to this service.
                pauseRadio()
                sendBroadcast(Intent("stoppedPlaying"))
                buildNotification(generateAction(R.drawable.ic_play_arrow_black, "Play", ACTION_PLAY))
            }

            override fun onSkipToNext() {
                super.onSkipToNext()

                Log.e("MediaPlayerService", "onSkipToNext")
            }

            override fun onSkipToPrevious() {
                super.onSkipToPrevious()

                Log.e("MediaPlayerService", "onSkipToPrevious")
            }

            // "stoppedPlaying" is broadcast even when stopRadio's guard makes it do nothing.
            override fun onStop() {
                super.onStop()

                Log.e("MediaPlayerService", "onStop")

                stopRadio()
                sendBroadcast(Intent("stoppedPlaying"))
            }
        })
    }

    /**
     * Sets the current radio's stream as data source and buffers the audio.
     * Once buffered, playback starts in the onPrepared listener.
     */
    fun playRadio() {
        // Repeated play commands are ignored until pauseRadio clears the flag.
        if (!mAudioIsPlaying) {

            // The player is null after stopRadio, so the player and session are rebuilt first.
            if(mMediaPlayer == null) {
                initMediaSessions()
            }

            Log.e("current radio1", mMediaPlayer?.dataSource)
            Log.e("mMediaPlayer1", mMediaPlayer?.toString())

            // Focus is requested only when not already held. Only a granted request stops other
            // music and registers the command receiver.
            if (!mAudioFocusGranted) {
                val audioFocusResult = requestAudioFocus()
                if (audioFocusResult) {
                    forceMusicStop()
                    setupBroadcastReceiver()
                }
            }

            try {
                Log.e("current radio", mMediaPlayer?.dataSource)
                Log.e("mMediaPlayer", mMediaPlayer?.toString())

                // currentRadio must already hold a stream, set by an ACTION_PLAY intent that
                // carries a "radio" extra. A paused player is reset to take it again. Failures from
                // the data source are only logged, and the player is not prepared.
                mMediaPlayer?.reset()
                mMediaPlayer?.setDataSource(currentRadio!!.stream)
                mMediaPlayer?.prepareAsync()
                mAudioIsPlaying = true
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Pauses without releasing the player and leaves focus untouched. The next playRadio resets
     * the player and prepares the stream again rather than resuming.
     */
    fun pauseRadio() {
        mMediaPlayer?.pause()
        mAudioIsPlaying = false
    }

    /**
     * Stops the audio playback, removes the notification and
     * gives up audio focus.
     */
    fun stopRadio() {
        // Nothing happens unless focus is held and playback was started and not paused since. In
        // that case the notification stays and focus is kept.
        if(mAudioFocusGranted && mAudioIsPlaying) {
            // After release the player cannot be reused, so it is nulled to make playRadio rebuild
            // it.
            mMediaPlayer?.stop()
            mMediaPlayer?.release()
            mMediaPlayer = null

            dismissNotification()
            abandonAudioFocus()
        }

    }

    /**
     * Cancels the playback notification, id 1234, and stops this service, which leads to
     * onDestroy.
     */
    private fun dismissNotification() {
        val notificationService = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationService.cancel(1234)
        stopService(Intent(applicationContext, RadioPlayerService::class.java))

    }

    /**
     * Unregisters the command receiver from the application context where it was registered.
     */
    override fun onDestroy() {
        if (mReceiverRegistered) MainApplication.sInstance.unregisterReceiver(mIntentReceiver)
        super.onDestroy()
    }

    override fun onUnbind(intent: Intent): Boolean {
        mMediaPlayer?.stop()
        mSession?.release()
        abandonAudioFocus()
        return super.onUnbind(intent)
    }

    /**
     * Returns the current focus flag, so calls made while focus is held skip the request. It asks
     * for long-term focus on the music stream.
     */
    private fun requestAudioFocus(): Boolean {
        if (!mAudioFocusGranted) {
            val am = MainApplication.sInstance.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val result = am.requestAudioFocus(mOnAudioFocusChangeListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN)
            if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                mAudioFocusGranted = true
            }
            else {
                Log.e(TAG, ">>>>>>>>>>>>> FAILED TO GET AUDIO FOCUS <<<<<<<<<<<<<<<<<<<<<<<<")
            }
        }

        return mAudioFocusGranted
    }

    /**
     * The flag is cleared only on a GRANTED result. The listener reference is dropped in either
     * case.
     */
    private fun abandonAudioFocus() {
        val am = MainApplication.sInstance.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val result = am.abandonAudioFocus(mOnAudioFocusChangeListener)
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            mAudioFocusGranted = false
        }
        else {
            Log.e(TAG, ">>>>>>>>>>>>> FAILED TO ABANDON AUDIO FOCUS <<<<<<<<<<<<<<<<<<<<<<<<")
        }
        mOnAudioFocusChangeListener = null
    }

    private fun setupBroadcastReceiver() {
        // Reacts to play/pause commands of the system music player
        mIntentReceiver = object : BroadcastReceiver() {

            override fun onReceive(context: Context, intent: Intent) {
                // Intents that carry a "radio" extra are ignored.
                if(!intent.hasExtra("radio")) {
                    val action = intent.action
                    val cmd = intent.getStringExtra(CMD_NAME)
                    Log.i(TAG, "mIntentReceiver.onReceive " + action + " / " + cmd)
                    if (PAUSE_SERVICE_CMD == action || (SERVICE_CMD == action && CMD_PAUSE == cmd)) {
                        playRadio()
                    }
                    if (PLAY_SERVICE_CMD == action || (SERVICE_CMD == action && CMD_PLAY == cmd)) {
                        stopRadio()
                    }
                }
            }
        }

        // The receiver is registered on the application context only once, guarded by
        // mReceiverRegistered.
        if (!mReceiverRegistered) {
            val iF = IntentFilter()
            iF.addAction(SERVICE_CMD)
            iF.addAction(PAUSE_SERVICE_CMD)
            iF.addAction(PLAY_SERVICE_CMD)

            MainApplication.sInstance.registerReceiver(mIntentReceiver, iF)
            mReceiverRegistered = true
        }
    }

    /**
     * Sends a stop command to the music player only while some music is active; otherwise nothing
     * is broadcast.
     */
    private fun forceMusicStop() {
        val am = MainApplication.sInstance.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        if (am.isMusicActive) {
            val intentToStop = Intent(SERVICE_CMD)
            intentToStop.putExtra(CMD_NAME, CMD_STOP)
            MainApplication.sInstance.sendBroadcast(intentToStop)
        }
    }

}
