/*
 * Runs submitted suspend blocks one at a time in submission order: submit launches each block as a
 * lazy job and queues it in an unlimited channel, and a consumer started at construction takes the
 * jobs in turn. cancel closes the channel and cancels the scope.
 */
package com.lanmezo.pratik

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class JobQueue(
    private val scope: CoroutineScope = MainScope(),
    private val queue: Channel<Job> = Channel(Channel.UNLIMITED)
) {

    init {
        // Runs the queued lazy jobs one after another, in submission order.
        scope.launch(Dispatchers.Main) {
            for (job in queue) {
                // Joining a lazy job starts it, so the next job waits until this one completes.
                job.join()
            }
        }
    }

    fun cancel() {
        queue.cancel()
        scope.cancel()
    }

    fun submit(context: CoroutineContext = EmptyCoroutineContext, block: suspend CoroutineScope.() -> Unit) {
        synchronized(block) {
            val job = scope.launch(context = context, start = CoroutineStart.LAZY, block = block)
            queue.trySend(job)
        }
    }
}
