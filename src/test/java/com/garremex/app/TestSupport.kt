package com.garremex.app

import android.os.Looper
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** The stand-in server on a test's own data. */
fun serve(data: String): StubServer = StubServer(JSONObject(data)).start()

/** Runs the main looper until the condition holds: answers come back on other threads. */
fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10000
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        if (System.currentTimeMillis() > end) throw AssertionError("timed out")
        Thread.sleep(20)
    }
}

/** Runs the main looper for a while, for checks that nothing happens. */
fun settle() {
    val end = System.currentTimeMillis() + 500
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}
