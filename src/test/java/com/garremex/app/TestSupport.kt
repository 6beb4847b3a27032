package com.garremex.app

import android.os.Looper
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** The stand-in server on a test's own data. */
fun serve(data: String): StubServer = StubServer(JSONObject(data)).start()

/** Points the app's requests at a closed port, so that they fail; stop() undoes it. */
fun failRequests(): StubServer {
    val server = serve("{}")
    val port = System.getProperty("http.proxyPort")
    server.stop()
    System.setProperty("http.proxyHost", "127.0.0.1")
    System.setProperty("http.proxyPort", port)
    return server
}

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

/** One post of the web service's JSON; a null thumbnail leaves out "thumbnail_images". */
fun postJson(id: Int, category: Int, title: String = "Titre $id", date: String = "2026-11-30 08:30:00",
             thumbnail: String? = """{"full":{"url":"http://newsportal.example/uploads/p-$id.jpg"}}""",
             categories: String = """[{"id":$category,"title":"C$category"}]"""): String =
    """{"id":$id,"title":"$title","content":"<p>$id</p>","url":"http://newsportal.example/a-$id/","date":"$date",""" +
        """"categories":$categories${if (thumbnail == null) "" else ""","thumbnail_images":$thumbnail"""}}"""
