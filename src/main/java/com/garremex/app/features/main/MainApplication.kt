package com.garremex.app.features.main

import android.app.Application
import android.arch.persistence.room.Room
import android.content.Intent

import com.garremex.app.R
import com.garremex.app.data.local.AppDatabase
import com.garremex.app.features.singlePost.SinglePostActivity
import com.crashlytics.android.Crashlytics
import com.crashlytics.android.answers.Answers
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.FirebaseApp
import com.google.firebase.database.FirebaseDatabase
import com.onesignal.OSNotificationOpenResult
import com.onesignal.OneSignal

import io.fabric.sdk.android.Fabric

/**
 * Application class that sets up Firebase, the database, Fabric, Facebook events and OneSignal.
 */
class MainApplication : Application() {

    /**
     * Inner so that it can reach applicationContext of the running application.
     */
    inner class NotificationOpenedHandler : OneSignal.NotificationOpenedHandler {
        /**
         * Called when a notification is opened; opens the post given by the "id" field of the additional data.
         *
         * @param result The message and any available action button information.
         */
        override fun notificationOpened(result: OSNotificationOpenResult) {
            val data = result.notification.payload.additionalData

            if (data != null) {
                // A missing or non-numeric "id" reads as 0, and 0 means there is no post to open.
                val push_post_id = data.optLong("id",0)

                if(push_post_id != 0L) {

                    val i = Intent(applicationContext, SinglePostActivity::class.java)
                    // Needed because this starts an activity from the application context, outside
                    // any activity task.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    i.putExtra("post_id", push_post_id)
                    applicationContext.startActivity(i)
                }
            }
        }
    }

    override fun onCreate() {
        super.onCreate()

        // Keeps  instance of the application.
        sInstance = this

        FirebaseApp.initializeApp(sInstance)
        // Persistence must be enabled before any other use of FirebaseDatabase, so it has to stay
        // here at startup.
        FirebaseDatabase.getInstance().setPersistenceEnabled(true)

        // Createing static database instance
        database  = Room.databaseBuilder(this, AppDatabase::class.java, getString(R.string.rca_actu_db_name)).build()

        // Initialize Fabric with Answers and Crashlytics.
        Fabric.with(this, Answers())
        Fabric.with(this, Crashlytics())

        AppEventsLogger.activateApp(this)

        // Logging set to help debug issues.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.DEBUG, OneSignal.LOG_LEVEL.WARN)


        // Opened notifications go to NotificationOpenedHandler, and ones arriving while the app is
        // in front show as an in-app alert.
        OneSignal.startInit(this)
                .setNotificationOpenedHandler(NotificationOpenedHandler())
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.InAppAlert)
                .init()

    }

    /**
     * The database stays null until onCreate has run.
     */
    companion object {

        /**
         * Database shared by the whole app
         */
        var database : AppDatabase? = null

         /**
         * The running application instance
         */
         lateinit var sInstance: MainApplication

        // URL prefix of the web service
        val PREFIXE_URL_WS  = "http://newsportal.example/api"
    }
}
