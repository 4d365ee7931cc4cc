/*
 * Turns a BottomSheetBehavior's state callbacks into an RxJava Observable. For each subscription,
 * subscribeActual builds a Listener that is both the Disposable handed to the observer and the
 * owner of a BottomSheetCallback. The callback is registered only after onSubscribe and is removed
 * in onDispose. onSlide is ignored, so only state changes are emitted.
 */
package com.lanmezo.libraries.rxbindings

import android.os.Looper
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

private class BottomSheetBehaviorStateChangeEventObservable(
    private val behavior: BottomSheetBehavior<*>,
) : Observable<BottomSheetBehaviorStateChangeEvent>() {

    override fun subscribeActual(observer: Observer<in BottomSheetBehaviorStateChangeEvent>) {
        // Off the main thread the observer still gets onSubscribe before onError, as the
        // Observable contract requires, and no callback is added.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            observer.onSubscribe(Disposable.empty())
            observer.onError(
                IllegalStateException("Expected to be called on the main thread but was ${Thread.currentThread().name}")
            )
            return
        }
        val listener = Listener(behavior, observer)
        observer.onSubscribe(listener)
        // The observer may dispose inside onSubscribe; registering after that would leave a
        // callback that onDispose has already run past and never removes.
        if (!listener.isDisposed) {
            behavior.addBottomSheetCallback(listener.callback)
        }
    }

    class Listener(
        private val behavior: BottomSheetBehavior<*>,
        private val observer: Observer<in BottomSheetBehaviorStateChangeEvent>,
    ) : MainThreadDisposable() {
        val callback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(view: View, newState: Int) {
                // A dispose from another thread posts onDispose to the main thread, so state
                // changes can still arrive in between; this check drops them.
                if (!isDisposed) {
                    observer.onNext(BottomSheetBehaviorStateChangeEvent(view, newState))
                }
            }

            override fun onSlide(view: View, slideOffset: Float) = Unit
        }

        override fun onDispose() {
            behavior.removeBottomSheetCallback(callback)
        }
    }
}

/** The settled state changes of this bottom sheet, observed on the main thread. */
fun BottomSheetBehavior<*>.stateChangeEvents(): Observable<BottomSheetBehaviorStateChangeEvent> =
    BottomSheetBehaviorStateChangeEventObservable(this)
