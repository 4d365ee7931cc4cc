/*
 * Shows a message view on top of com.batch.android.l0.a_2, using the model o for placement, images
 * and auto-close settings. Construction runs super.h(), then n() starts one background download
 * per image key. Each download reports through a callback kept in q, and on success it caches its
 * result in p and hands it to the view that o() returns. When the context is an Activity, the
 * constructor also sets the status-bar appearance from the night-mode flag and registers a lambda
 * on the decor view through ViewCompat.H. Actions and errors go through the a overloads, which
 * call a(true) before notifying c.
 */
package com.batch.android.listeners

import android.app.Activity
import android.content.res.Configuration
import android.os.AsyncTask
import android.os.SystemClock
import android.view.View
import android.widget.ScrollView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.batch.android.BatchMessage
import com.batch.android.encoding.t_2
import com.batch.android.i_2
import com.batch.android.dispatch.g_2

class b_2 private constructor(
    view: View,
    private val o: com.batch.android.g0.a_2,
    analyticsDelegate: i_2,
    payloadMessage: BatchMessage,
    showCloseButton: Boolean,
    userManager: g_2,
) : com.batch.android.l0.a_2(view, userManager, analyticsDelegate, payloadMessage, showCloseButton),
    a_2.a_3 {
    /**
     * Holds images keyed by element r(), filled only by successful download callbacks and shared
     * with the view built in g(). It is declared above init, so it already exists when n() runs
     * from there.
     */
    private val p = mutableMapOf<String, com.batch.android.z.a_2.d<*>>()
    /**
     * Keeps each download callback under its element key; only n() writes to it.
     */
    private val q = mutableMapOf<String, com.batch.android.z.a_2.c_2>()

    init {
        super.h()
        n()
        if (o.v()) {
            e.fitsSystemWindows = true
        }
        val activity = a as? Activity
        val window = activity?.window
        if (window != null) {
            val insetsController = WindowInsetsControllerCompat(window, window.decorView)
            // This is null when resources or configuration are missing, which makes the comparison
            // below false; e gets true only for UI_MODE_NIGHT_NO, not for UI_MODE_NIGHT_UNDEFINED.
            val nightMode = a.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)
            insetsController.e(nightMode == Configuration.UI_MODE_NIGHT_NO)
            ViewCompat.H(
                window.decorView
            ) { v, insets ->
                insetsController.g(
                    WindowInsetsCompat.Type.statusBars(),
                )
                ViewCompat.t(v, insets)
            }
        }
    }

    override fun c(): Boolean {
        return true
    }

    override fun d(): com.batch.android.l0.a_2.e_2 {
        // Only TOP maps to TOP; every other value of o.h() yields BOTTOM.
        return if (o.h() == com.batch.android.g0.d.i_2.TOP) {
            com.batch.android.l0.a_2.e_2.TOP
        } else {
            com.batch.android.l0.a_2.e_2.BOTTOM
        }
    }

    // Starts one download per image that is not cached yet
    private fun n() {
        for (element in o.g()) {
            if (p[element.r()] != null) {
                continue
            }
            val imageCallback = object : com.batch.android.z.a_2.c_2 {
                override fun b(result: com.batch.android.z.a_2.d<*>?) {
                    // A null success result is dropped, so neither p nor the view changes for that
                    // key.
                    if (result != null) {
                        p[element.r()] = result
                        o().a(element.r(), result)
                    }
                }

                override fun b(errorCause: com.batch.android.f0.d) {
                    t_2.e("Failed downloading image: " + errorCause)
                    // When o.r() is true, one failed image ends the whole message through
                    // a(cause); otherwise only this key's failure goes to the view.
                    if (o.r()) {
                        this@b_2.a(errorCause)
                        return
                    }
                    o().a(element.r())
                }

                override fun c() {
                    o().b(element.r())
                }
            }
            // The callback is stored before the task starts. The task runs on the shared thread
            // pool and receives the value that o.k() maps to the key, which is null if the map
            // lacks it.
            q[element.r()] = imageCallback
            com.batch.android.z.a_2(imageCallback)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, o.k()[element.r()])
        }
    }

    private fun o(): a_2 {
        // Throws ClassCastException if f is not an a_2.
        return f as a_2
    }

    /**
     * Each a override first calls a(true) and then reports to c; the CTA overload also passes a, g
     * and the CTA to b.
     */
    override fun a() {
        a(true)
        c.b()
    }

    override fun a(id: String, type: String, cta: com.batch.android.f0.b_2) {
        a(true)
        c.a(id, type, cta)
        b.a(a, g, cta)
    }

    override fun a(cause: com.batch.android.f0.d) {
        a(true)
        c.a(cause)
    }

    override fun e(): ScrollView? {
        return o().scrollView
    }

    override fun k() {
        // Auto-close is scheduled only when o().c() is true and both o.e() and its c() are
        // non-null.
        if (o().c()) {
            val closeOptions = o.e() ?: return
            val autoOption = closeOptions.c() ?: return
            // d() counts seconds: with d() = 5 and an uptime of 10000 ms, i() runs at 15000 ms.
            val uptimeToTrigger = SystemClock.uptimeMillis() + autoOption.d() * 1000

            // Posting with k as the token lets a removal by that token cancel the pending close.
            m.postAtTime(
                Runnable { i() },
                k,
                uptimeToTrigger,
            )
            o().d()
        }
    }

    override fun g(): a_2 {
        // A new a_2 is built on each call, and it shares the live map p, so images that arrive
        // later are still visible to it.
        return a_2(a, o, g, p, this)
    }

    companion object {
        fun a(
            attachTo: View,
            rawMessage: BatchMessage,
            message: com.batch.android.g0.a_2,
            analyticsDelegate: i_2,
            showCloseButton: Boolean,
        ): b_2 {
            // The factory's rawMessage and message swap positions here, and the user-manager
            // argument comes from com.batch.android.n.t_2.a().
            return b_2(
                attachTo,
                message,
                analyticsDelegate,
                rawMessage,
                showCloseButton,
                com.batch.android.n.t_2.a(),
            )
        }
    }
}
