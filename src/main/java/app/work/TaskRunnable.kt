/*
 * Runs one of two background tasks, chosen by which constructor built it, and stores its arguments
 * in six untyped fields. The URL constructor sets mode 0 and hands the URL, reference holder, tag,
 * lock and condition to OidcSecurityUtil.a. The tracer constructor sets mode 1 and runs an action
 * inside an optional trace section, reporting success or failure to both a LiveData and a future
 * completer.
 */
package app.work

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.MutableLiveData
import androidx.work.Operation
import androidx.work.Tracer
import com.facebook.internal.security.OidcSecurityUtil
import java.net.URL
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.jvm.internal.Ref

class TaskRunnable : Runnable {

    val mode: Int
    val target: Any
    val tag: String
    val action: Any
    val holder: Any
    val callback: Any

    constructor(
        target: Tracer,
        tag: String,
        action: () -> Any?,
        holder: MutableLiveData<*>,
        callback: CallbackToFutureAdapter.Completer<*>
    ) {
        mode = 1
        this.target = target
        this.tag = tag
        this.action = action
        this.holder = holder
        this.callback = callback
    }

    constructor(
        target: URL,
        action: Ref.ObjectRef<*>,
        tag: String,
        holder: ReentrantLock,
        callback: Condition
    ) {
        // The argument order differs from the other constructor: here action is the reference
        // holder and holder is the lock.
        mode = 0
        this.target = target
        this.action = action
        this.tag = tag
        this.holder = holder
        this.callback = callback
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        val target = this.target
        val callback = this.callback
        val holder = this.holder
        val action = this.action
        val tag = this.tag
        when (mode) {
            0 -> {
                val lock: ReentrantLock = holder as ReentrantLock
                // This branch only forwards its fields; it takes no lock and signals nothing
                // itself.
                OidcSecurityUtil.a(target as URL, action as Ref.ObjectRef<*>, tag, lock, callback as Condition)
                return
            }

            else -> {
                val function: () -> Any? = action as () -> Any?
                val data: MutableLiveData<Any?> = holder as MutableLiveData<Any?>
                val completer: CallbackToFutureAdapter.Completer<Any?> =
                    callback as CallbackToFutureAdapter.Completer<Any?>
                val tracer: Tracer = target as Tracer
                // isEnabled is read once, so endSection runs exactly when beginSection did, even
                // if tracing is toggled while the action runs.
                val isEnabled = tracer.isEnabled()
                try {
                    if (isEnabled) {
                        tracer.beginSection(tag)
                    }
                    // Publish the outcome of the action to both the LiveData and the future
                    try {
                        function()
                        val success = Operation.SUCCESS
                        // postValue rather than setValue lets this run off the main thread.
                        // Observers see the new state later, on the main thread.
                        data.postValue(success)
                        completer.set(success)
                    } catch (th: Throwable) {
                        // Because Throwable is caught, no error from the action escapes run, and
                        // the failure state carries the same throwable that the future receives.
                        data.postValue(Operation.State.FAILURE(th))
                        completer.setException(th)
                    }
                } finally {
                    if (isEnabled) {
                        // This sits in finally, so the trace section closes even when the LiveData
                        // or completer call throws.
                        tracer.endSection()
                    }
                }
                return
            }
        }
    }
}
