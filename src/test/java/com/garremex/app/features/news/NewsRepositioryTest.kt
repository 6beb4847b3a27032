/*
 * Calls NewsRepositiory.loadRemoteCategoryPosts directly against a StubServer and checks the list
 * its callback hands back. One test covers how a post's thumbnail becomes imageUrl and imageAlt.
 * The other checks that a failed request, a 404, a post without categories or a date in another
 * format each give an empty list, never a missing answer.
 */
package com.garremex.app.features.news

import com.garremex.app.data.model.Post
import com.garremex.app.postJson
import com.garremex.app.failRequests
import com.garremex.app.serve
import com.garremex.app.waitFor
import java.util.concurrent.atomic.AtomicReference
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import start.AppRunner
import stubserver.StubServer

@RunWith(AppRunner::class)
class NewsRepositioryTest {

    private var server: StubServer? = null

    @After
    fun stop() {
        server?.stop()
    }

    /** Asks for page 1 of recent posts (-1); gives what the callback answered, null until it does. */
    private fun load(): () -> List<Post>? {
        // AtomicReference because the callback may run on another thread than the polling test.
        val answer = AtomicReference<List<Post>>()
        NewsRepositiory().loadRemoteCategoryPosts(-1, 1, object : OnPostReadyCallback {
            override fun onDataReady(data: ArrayList<Post>) = answer.set(data)
        })
        // The returned lambda reads the current value each time, so waitFor can poll it.
        return { answer.get() }
    }

    @Test
    fun onlyAFullThumbnailGivesAnImageAndItsLastSegmentAsAlt() {
        // Post 1 keeps postJson's default thumbnail, post 2 has none and post 3 has an empty
        // object.
        server = serve("""{"posts":[${postJson(1, 5)},${postJson(2, 5, thumbnail = null)},${postJson(3, 5, thumbnail = "{}")}]}""")
        val answer = load()
        waitFor { answer() != null }
        // The alt is the last path segment of the image URL. imageUrl is mapped through orEmpty,
        // so a null URL compares as an empty string.
        assertEquals(listOf("http://newsportal.example/uploads/p-1.jpg" to "p-1.jpg", "" to "", "" to ""),
                answer()!!.map { it.imageUrl.orEmpty() to it.imageAlt })
    }

    @Test
    fun aFailedRequestEmptyCategoriesAnotherDateFormatOrAnErrorStatusAnswersAnEmptyList() {
        // Each bad post sits next to a valid post 1, so one bad post must empty the whole answer,
        // not merely drop itself.
        val bad = listOf(postJson(2, 5, categories = "[]"), postJson(2, 5, date = "30/11/2026 08:30"))
        // With no "posts" in its data, the server answers 404.
        val servers = bad.map { { serve("""{"posts":[${postJson(1, 5)},$it]}""") } } + { serve("{}") } + { failRequests() }
        for (start in servers) {
            server?.stop()
            server = start()
            val answer = load()
            waitFor { answer() != null }
            // Every case answers with an empty list, not null.
            assertEquals(emptyList<Post>(), answer())
        }
    }
}
