// Stand-in for Anko's doAsync: runs a block on a background thread of a shared executor.
package org.jetbrains.anko

import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

private val backgroundExecutor: ExecutorService = Executors.newCachedThreadPool { runnable ->
    Thread(runnable, "doAsync").apply { isDaemon = true }
}

/** Runs task off the calling thread; an exception it throws is printed, as Anko does by default. */
fun <T> T.doAsync(task: () -> Unit): Future<Unit> = backgroundExecutor.submit(Callable {
    try {
        task()
    } catch (e: Throwable) {
        e.printStackTrace()
    }
})
