/*
 * Exposes a view's layout changes as an RxJava Observable that emits only when the bounds actually
 * differ. Each subscription creates a Listener that serves as both the observer's Disposable and
 * the View.OnLayoutChangeListener. The listener is attached after onSubscribe unless it is already
 * disposed, and onDispose detaches it.
 */
package com.lanmezo.libraries.ui

import android.view.View
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer

internal class ViewLayoutSizeChangeEventObservable(
    private val view: View,
) : Observable<ViewLayoutSizeChangeEvent>() {
    override fun subscribeActual(observer: Observer<in ViewLayoutSizeChangeEvent>) {
        // When checkMainThread returns false the subscription ends here without attaching a
        // listener.
        if (!checkMainThread(observer)) {
            return
        }
        val listener = Listener(view, observer)
        observer.onSubscribe(listener)
        if (!listener.isDisposed) {
            view.addOnLayoutChangeListener(listener)
        }
    }

    class Listener(
        private val view: View,
        private val observer: Observer<in ViewLayoutSizeChangeEvent>,
    ) : MainThreadDisposable(), View.OnLayoutChangeListener {
        override fun onDispose() {
            view.removeOnLayoutChangeListener(this)
        }

        override fun onLayoutChange(
            v: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int,
        ) {
            // Skips events for other views and layout passes where all four edges stay put. For
            // example, bounds going from (0,0,100,50) to (0,0,100,50) emit nothing, while a new
            // right of 120 emits.
            if (!isDisposed && view == v && (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom)) {
                observer.onNext(
                    ViewLayoutSizeChangeEvent(
                        left = left,
                        top = top,
                        right = right,
                        bottom = bottom,
                        oldLeft = oldLeft,
                        oldTop = oldTop,
                        oldRight = oldRight,
                        oldBottom = oldBottom
                    )
                )
            }
        }
    }
}
