/*
 * Extension helpers for Android views: visibility and alpha toggles, fade-in and fade-out through
 * the view's ViewPropertyAnimator, a main-thread check for Rx observers, a layout-size event
 * stream and a one-shot global layout callback. show, hide and reveal share one consumer
 * signature, so a caller can swap in its own visibility step. show runs the consumer before fading
 * in, so the view is on screen while alpha rises. hide fades out first and hands the consumer to a
 * completion listener on the animator.
 */
@file:JvmName("Views")

package com.lanmezo.libraries.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import androidx.annotation.CheckResult
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Check that given [Observer] has subscribed on the main thread.
 *
 * If it != main thread, then calls onSubscribe() and onError() to notify the error.
 *
 * @param observer [Observer] to check
 * @return true if we has subscribed on the main thread, else false
 */
fun checkMainThread(observer: Observer<*>): Boolean {
    // Compares loopers rather than thread objects, so a thread with no looper, where myLooper
    // returns null, also fails the check.
    if (Looper.myLooper() != Looper.getMainLooper()) {
        // onSubscribe is called with an empty Disposable before onError because Rx observers
        // expect onSubscribe before any other signal.
        observer.onSubscribe(Disposable.empty())
        observer.onError(IllegalStateException("Expected to be called on the main thread but was " + Thread.currentThread().name))
        return false
    }
    return true
}


fun <V : View> V.generateAndSetId(): V    {
    // The receiver itself is returned, so a call can be chained right after construction.
    this.also { it.id = View.generateViewId() }
    return this
}


@JvmOverloads
fun View.setInvisible(invisible:Boolean, changeAlpha: Boolean = false):View =this.also {
    it.visibility= invisible.toInvisibility()
    if(changeAlpha) {
        // For example, setInvisible(true, true) gives INVISIBLE with alpha 0, and
        // setInvisible(false, true) gives VISIBLE with alpha 1.
        it.alpha =    if(invisible)    0.0f    else    1.0f
    }
}

@JvmOverloads
fun View.setVisible(visible:Boolean,changeAlpha: Boolean = false) : View=this.also {
    it.visibility=visible.toVisibility()
    if(changeAlpha) {
        it.alpha =    if(visible)    1.0f    else    0.0f
    }
}

fun View.show(duration:Long, consumer: (View:View,visible:Boolean) -> Unit = { view: View, visible: Boolean -> view.setVisible( visible )}):Unit {
    // Only a fully shown view is skipped; a view halfway through a fade at alpha 0.5 still
    // animates up to 1.
    if(this.alpha == 1.0f && this.visibility == View.VISIBLE) {
        return
    }
    consumer(this,true)
    animate()
            .setListener(null)
            .alpha(1.0f)
            .setDuration(duration)


}

fun View.hide(duration:Long,consumer: (View:View,visible:Boolean) -> Unit = { view: View, visible: Boolean -> view.setVisible( visible )}):Unit {
    // Returns early for a view that is GONE or INVISIBLE, even when its alpha is still 1.
    if(this.alpha == 0.0f || this.visibility!=View.VISIBLE) {
        return
    }
    animate()
            .setListener(AnimatorCompletionListener {
                consumer(this,false)
            })
            .alpha(0.0f)
            .setDuration(duration)


}

fun View.reveal(visible:Boolean,duration:Long, consumer: (View:View,visible:Boolean) -> Unit = { view: View, visible: Boolean -> view.setVisible( visible )}):Unit {
    if(visible) {
        show(duration,consumer)
    }else {
        hide(duration,consumer)
    }
}

/**
 * Returns an Observable of ViewLayoutSizeChange events
 *
 *
 * @return an Observable of ViewLayoutSizeChange events
 */
@CheckResult
fun View.layoutSizeChangedEvents(): Observable<ViewLayoutSizeChangeEvent> {
    return ViewLayoutSizeChangeEventObservable(this)
}


/**
 * Removes the given [OnGlobalLayoutListener] from this view's tree observer.
 */
fun View.removeOnGlobalLayoutListenerCompat(listener: OnGlobalLayoutListener) {
    viewTreeObserver.removeOnGlobalLayoutListener(listener)
}

fun View.removeFromParent(): Unit? =
        (parent as? ViewGroup)?.let {
            it.removeView(this)
        }

fun View.onFirstLayout(runnable:()->Unit) {
    // The listener removes itself before calling runnable, so runnable runs once, on the next
    // global layout pass only.
    viewTreeObserver.addOnGlobalLayoutListener(object:OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // this is the anonymous listener and this@onFirstLayout is the view, so the listener
            // removes itself from the view's tree observer.
            this@onFirstLayout.removeOnGlobalLayoutListenerCompat(this)
            runnable()
        }
    })
}


/**
 * false gives GONE, which drops the view's layout space, while toInvisibility(true) gives
 * INVISIBLE, which keeps it.
 */
fun Boolean.toVisibility(): Int =if(this)    View.VISIBLE    else    View.GONE
fun Boolean.toInvisibility(): Int =    if(this)    View.INVISIBLE    else    View.VISIBLE
