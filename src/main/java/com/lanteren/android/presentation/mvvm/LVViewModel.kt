/*
 * Base ViewModel that holds registered lifecycle-owner/view pairs and launches coroutine work in
 * viewModelScope. Subclasses run work through execute and, from that work, use callView to reach
 * each registered view whose owner is at least STARTED, on the main thread. Views are registered
 * with addView, dropped with removeView, and all forgotten when the ViewModel is cleared.
 */
package com.lanteren.android.presentation.mvvm

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lanteren.foundation.logger.LegacyLogger
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.channels.produce

abstract class LVViewModel<View> : ViewModel() {

    /**
     * Pairs, not owners, are the elements, so one owner can appear more than once with different
     * views.
     */
    private val views: MutableSet<Pair<LifecycleOwner, View?>> = mutableSetOf()

    protected fun execute(
        onError: suspend (Exception) -> Unit = {},
        `finally`: suspend () -> Unit = {},
        request: suspend CoroutineScope.() -> Unit
    ) {
        // Exceptions are logged, passed to onError, then finally runs; cancellation is rethrown
        // and does not reach onError.
        viewModelScope.launch {
            try {
                request()
            } catch (cancellation: CancellationException) {
                throw cancellation
            } catch (exception: Exception) {
                LegacyLogger.logSafeE(TAG, "ViewModel Exception: $exception")
                onError(exception)
            } finally {
                `finally`()
            }
        }
    }

    fun addView(lifecycleOwner: LifecycleOwner, view: View?) {
        views += Pair(lifecycleOwner, view)
    }

    // Delivers the call only to views whose lifecycle is at least STARTED.
    suspend fun callView(function: (view: View?) -> Unit) {
        withContext(Dispatchers.Main) {
            // produce sends each view whose owner passes the STARTED check, and consumeEach calls
            // function with it in set order.
            produce {
                for (view in views) {
                    if (view.first.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        send(view.second)
                    }
                }
            }.consumeEach { function(it) }
        }
    }

    fun removeView(lifecycleOwner: LifecycleOwner) {
        // Only the first pair found for the owner is removed.
        views.firstOrNull { it.first == lifecycleOwner }?.also { views.remove(it) }
    }

    final override fun onCleared() {
        super.onCleared()
        views.clear()
    }

    companion object {
        private const val TAG = "LVViewModel"
    }
}
