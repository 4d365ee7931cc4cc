/*
 * Runs one deferred action on a single stored object, chosen by an integer kind fixed at
 * construction, so one Runnable class can be posted to executors, handlers or futures in place of
 * many small ones. The kind is read only inside run(), where it selects which type the target is
 * cast to and which call is made. The caller must pair each kind with a target of the matching
 * type, because a mismatch fails at the cast when the action runs, not when it is built. Kind
 * values 0 to 28 each have their own branch, and every other value, negatives included, falls into
 * the final branch.
 */
package app.dispatch

import android.os.Bundle
import android.view.View

import androidx.camera.core.Logger
import androidx.camera.core.impl.CameraStateRegistry
import androidx.camera.core.impl.DeferrableSurface
import androidx.compose.material.ripple.RippleHostView
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager
import androidx.compose.ui.text.input.TextInputServiceAndroid
import androidx.constraintlayout.helper.widget.Carousel
import androidx.credentials.exceptions.CreateCredentialUnknownException
import androidx.credentials.exceptions.GetCredentialUnknownException
import androidx.credentials.playservices.controllers.BeginSignIn.CredentialProviderBeginSignInController
import androidx.credentials.playservices.controllers.CreatePassword.CredentialProviderCreatePasswordController
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector

import com.appsflyer.AFLogger
import com.batch.android.j1.d
import com.batch.android.r0.h_2
import com.facebook.GraphRequest
import com.facebook.appevents.AppEventQueue
import com.facebook.appevents.FlushReason
import com.facebook.appevents.UserDataStore
import com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformerWebRequests
import com.facebook.appevents.codeless.CodelessMatcher
import com.facebook.bolts.CancellationTokenSource
import com.facebook.bolts.Task
import com.facebook.bolts.TaskCompletionSource
import com.facebook.internal.FetchedAppGateKeepersManager
import com.facebook.internal.FetchedAppSettingsManager
import com.google.android.material.snackbar.Snackbar
import com.google.common.util.concurrent.ListenableFuture
import com.renvivel.perfectlib.core.FrameProcessingThread
import com.lanteren.android.data.audioplayer.AudioPlayerControllerImpl
import com.lanteren.android.presentation.screen.connectivity.tutorial.TutorialFragment
import com.lanteren.android.presentation.screen.main.MainActivity
import com.lanteren.android.presentation.utils.ArUtils
import com.lanteren.foundation.resources.phrase.CoreR

import kotlin.jvm.functions.Function1

/**
 * Runs one of several deferred actions selected by [kind] on [target].
 */
class ActionRunnable(
    val target: Any?,
    val kind: Int,
) : Runnable {
    // The string argument is not used.
    constructor(payload: String?, target: DeferrableSurface?) : this(target, 4)

    override fun run() {
        // The cast in each branch is the only type check, so a target of the wrong type, or a null
        // target in a branch that casts to a non-null type, throws when run() is called.
        when (kind) {
                    // Fails the sign-in callback with a fixed unknown-error exception instead of a
                    // result. Kind 12 does the same for the create-password callback.
                    0 -> {
                        (target as CredentialProviderBeginSignInController).callback.onError(
                            GetCredentialUnknownException(
                            "Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context."
                        ))
                    }
                    // Hands off at most one pending frame per stored value.
                    1 -> {
                        val frameProcessingThread = target as FrameProcessingThread
                        // getAndSet(null) takes the stored frame and clears the slot in a single
                        // atomic step, so two runs racing on the same thread object cannot both
                        // receive the same frame. The run that loses passes null to a().
                        val frameContainer = frameProcessingThread.c.getAndSet(null)
                        val frame = frameContainer as FrameProcessingThread.Frame?
                        frameProcessingThread.a(frame)
                    }
                    // Kinds 2 and 3 only forward to the listener's a(). They differ only in which
                    // listener interface the target must implement.
                    2 -> {
                        (target as CameraStateRegistry.OnOpenAvailableListener).a()
                    }
                    3 -> {
                        (target as CameraStateRegistry.OnConfigureAvailableListener).a()
                    }
                    // Used by the secondary constructor, which always pairs a DeferrableSurface
                    // with this kind.
                    4 -> {
                        val deferrableSurface = target as DeferrableSurface
                        try {
                            // get() blocks the running thread until the future in e completes. The
                            // counter update and d() below happen only if it completes without
                            // throwing.
                            deferrableSurface.e.get()
                            DeferrableSurface.l.decrementAndGet()
                            val atomicInteger = DeferrableSurface.k
                            val counter = atomicInteger.get()
                            deferrableSurface.d()
                        } catch (exception: Exception) {
                            deferrableSurface.toString()
                            Logger.a("DeferrableSurface")
                            // The message reads c and b while holding the surface's lock a, so
                            // both values come from the same moment. The labels in the format
                            // string name them as the closed flag and the use count.
                            synchronized(deferrableSurface.a) {
                                val message = String.format(
                                    "DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                                    deferrableSurface,
                                    deferrableSurface.c,
                                    deferrableSurface.b,
                                )
                                throw IllegalArgumentException(message, exception)
                            }
                        }
                    }
                    // Cancels the future with mayInterruptIfRunning set to true, so a task that is
                    // already running is interrupted as well.
                    5 -> {
                        val completer = target as ListenableFuture<*>
                        completer.cancel(true)
                    }
                    6 -> {
                        RippleHostView.a(target as RippleHostView)
                    }
                    7 -> {
                        AndroidContentCaptureManager.a(target as AndroidContentCaptureManager)
                    }
                    8 -> {
                        TextInputServiceAndroid.a(target as TextInputServiceAndroid)
                    }
                    9 -> {
                        Carousel.a(target as Carousel)
                    }
                    // Both checks run in order within one call. Example: with c == 0 and b == 0,
                    // the registry gets ON_PAUSE and then ON_STOP, and e becomes true. With c ==
                    // 1, b == 0 and d already true, only ON_STOP is sent.
                    10 -> {
                        val pointedAt = target as ProcessLifecycleOwner
                        val counter = pointedAt.c
                        val registry: LifecycleRegistry = pointedAt.g
                        if (counter == 0) {
                            pointedAt.d = true
                            registry.e(Lifecycle.Event.ON_PAUSE)
                        }
                        // The ON_STOP check relies on d, which the branch above may have just set,
                        // so the order of the two checks matters.
                        if (pointedAt.b == 0 && pointedAt.d) {
                            registry.e(Lifecycle.Event.ON_STOP)
                            pointedAt.e = true
                        }
                    }
                    11 -> {
                        // Builds the event time once and passes that same object both to C0 and to
                        // the b_2 value, so both refer to the same moment. The call to g.d() comes
                        // after the event has been recorded.
                        val collector = target as DefaultAnalyticsCollector
                        val eventTime: AnalyticsListener.EventTime = collector.x0()
                        collector.C0(
                            eventTime,
                            1028,
                            androidx.media3.exoplayer.analytics.b_2(eventTime, 14),
                        )
                        collector.g.d()
                    }
                    12 -> {
                        val callback = (target as CredentialProviderCreatePasswordController).callback
                        val createCredentialUnknownException = CreateCredentialUnknownException(
                            "Failed to launch the selector UI. Hint: ensure the `context` parameter is an Activity-based context."
                        )
                        callback.onError(createCredentialUnknownException)
                    }
                    13 -> {
                        val audioPlayerControllerImpl = target as AudioPlayerControllerImpl
                        AudioPlayerControllerImpl.notifyStopped(audioPlayerControllerImpl)
                    }
                    14 -> {
                        ArUtils.handleActivity(target as MainActivity)
                    }
                    // The Snackbar is anchored to the activity's content root. requireActivity()
                    // throws if the fragment is not attached when this runs.
                    15 -> {
                        val activity = (target as TutorialFragment).requireActivity()
                        val findViewById = activity.findViewById<View>(android.R.id.content)
                        // In Material's Snackbar, a duration of -1 is LENGTH_SHORT.
                        val snackbar = Snackbar.make(
                            findViewById,
                            CoreR.string.getError_generic(),
                            -1,
                        )
                        snackbar.k()
                    }
                    16 -> {
                        // The target is passed to AFLogger.b() as a whole and is never invoked
                        // here.
                        val function = target as Function1<*, *>
                        AFLogger.b(function)
                    }
                    17 -> {
                        (target as com.batch.android.c0.b_2).m()
                    }
                    18 -> {
                        com.batch.android.e0.c_2.b(target as com.batch.android.e0.c_2)
                    }
                    19 -> {
                        d.a(target as d)
                    }
                    20 -> {
                        com.batch.android.m0.b_2.n(target as com.batch.android.m0.b_2)
                    }
                    21 -> {
                        h_2.e(target as h_2)
                    }
                    22 -> {
                        // The target here is the flush reason value itself, not an object that
                        // owns one.
                        val flushReason = target as FlushReason
                        AppEventQueue.c(flushReason)
                    }
                    23 -> {
                        // The Bundle is handed to UserDataStore.b() unchanged.
                        UserDataStore.b(target as Bundle)
                    }
                    24 -> {
                        val graphRequest = target as GraphRequest
                        AppEventsConversionsAPITransformerWebRequests.a(graphRequest)
                    }
                    25 -> {
                        val codelessMatcher = target as CodelessMatcher
                        CodelessMatcher.a(codelessMatcher)
                    }
                    26 -> {
                        val cancellationTokenSource = target as CancellationTokenSource
                        CancellationTokenSource.a(cancellationTokenSource)
                    }
                    27 -> {
                        // The completion source is passed to Task.Companion.g() as is.
                        val source = target as TaskCompletionSource<*>
                        Task.Companion.g(source)
                    }
                    28 -> {
                        FetchedAppGateKeepersManager.a(target as FetchedAppGateKeepersManager.Callback)
                    }
                    else -> {
                        FetchedAppSettingsManager.c(target as FetchedAppSettingsManager.FetchedAppSettingsCallback)
                    }
                }
    }
}
