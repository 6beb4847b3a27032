/*
 * Boots the app under AppRunner against a StubServer loaded from a JSON file, lets HomeActivity
 * run for five seconds, then prints a text outline of what is visible. The loop idles the main
 * looper every 50 ms so posted work and callbacks keep running. show() then walks the decor view
 * depth first, printing non-empty texts and each RecyclerView's row count, indented two spaces per
 * level.
 */
package start

import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.garremex.app.features.main.HomeActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * The README's start command: Robolectric starts MainApplication, then HomeActivity as the
 * launcher, against the stand-in server (stubs/server/data.json); prints what Home shows.
 */
@RunWith(AppRunner::class)
class StartApp {

    @Test
    fun start() {
        val server = StubServer.fromFile("stubs/server/data.json").start()
        try {
            val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
            // A fixed five-second budget, with no condition to end early.
            val end = System.currentTimeMillis() + 5000
            while (System.currentTimeMillis() < end) {
                // idle runs queued main-thread work, and the sleep gives background threads time
                // to post more.
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(50)
            }
            println("---- Home screen ----")
            show(activity.window.decorView)
        } finally {
            // The server stops even when building or printing throws.
            server.stop()
        }
    }

    private fun show(view: View, depth: Int = 0) {
        // A view that is not visible skips its whole subtree.
        if (view.visibility != View.VISIBLE) return
        when {
            view is TextView && view.text.isNotEmpty() -> println("  ".repeat(depth) + view.javaClass.simpleName + ": " + view.text)
            // Prints "null" rows for a RecyclerView without an adapter.
            view is RecyclerView -> println("  ".repeat(depth) + "list of " + view.adapter?.itemCount + " rows")
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) show(view.getChildAt(i), depth + 1)
    }
}
