/*
 * Runs one deferred call chosen by an integer kind, applying it to a target object with a single
 * argument, so that many different callbacks can be posted as one Runnable type. The target and
 * the argument are copied into locals, and a when over kind casts each one to the types that
 * branch expects. The caller must pair the kind, the target type and the argument type correctly,
 * since a mismatch surfaces as a cast failure only when run() executes. The branches cover
 * credential results, updates to a Bluetooth device list and connections, media metrics and audio
 * events, surface swaps, work cancellation, and library callbacks. Kind values 0 to 28 each have
 * their own branch, and every other value goes to the last one.
 */
package app.dispatch

import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.media.AudioManager
import android.media.Image
import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackMetrics
import android.media.metrics.PlaybackStateEvent
import android.media.metrics.TrackChangeEvent
import android.view.Surface
import android.view.View

import androidx.constraintlayout.motion.widget.ViewTransition
import androidx.credentials.CreatePasswordResponse
import androidx.credentials.CreatePublicKeyCredentialResponse
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.GetCredentialUnknownException
import androidx.credentials.playservices.controllers.BeginSignIn.CredentialProviderBeginSignInController
import androidx.credentials.playservices.controllers.CreatePassword.CredentialProviderCreatePasswordController
import androidx.credentials.playservices.controllers.CreatePublicKeyCredential.CredentialProviderCreatePublicKeyCredentialController
import androidx.lifecycle.DispatchQueue
import androidx.media3.common.audio.AudioManagerCompat
import androidx.media3.common.util.ConditionVariable
import androidx.media3.exoplayer.analytics.MediaMetricsListener
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import androidx.media3.ui.PlayerView
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.constraints.ConstraintListener
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.utils.CancelWorkRunnable

import com.batch.android.encoding.w
import com.batch.android.j1.e_2
import com.batch.android.dispatch.d
import com.batch.android.dispatch.f_2
import com.facebook.appevents.aam.MetadataViewObserver
import com.lp.ble.entity.LPBluetoothDevice
import com.lp.ble.manager.LPBLEManager
import com.lanteren.android.presentation.ar.arcore.ArCore
import com.lanteren.android.presentation.screen.connectivity.meltalin.manager.TrunkBLEHelper
import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.tutorial.bledevicelist.LVBLEDeviceListFragment
import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.tutorial.bledevicelist.LVBluetoothDeviceAdapter

import java.util.ArrayList
import java.util.UUID

import kotlin.jvm.internal.Ref

import app.blescan.BleDeviceListActionRunnable

/**
 * Runs one of several deferred calls selected by [kind], applied to [target] with [argument].
 */
class CallbackRunnable(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : Runnable {
    override fun run() {
        val arg = argument
        val obj = target
        when (kind) {
                    // Kinds 0 to 2 deliver one outcome to the sign-in controller's callback. Kind
                    // 0 sends a success, and kinds 1 and 2 send failures.
                    0 -> {
                        ((obj as CredentialProviderBeginSignInController)).callback.onResult(
                            arg as GetCredentialResponse,
                        )
                    }
                    // The error comes wrapped in a Ref.ObjectRef holder, so it is read from
                    // element. If element does not hold a GetCredentialException, the cast fails.
                    1 -> {
                        ((obj as CredentialProviderBeginSignInController)).callback.onError(
                            (arg as Ref.ObjectRef<*>).element as GetCredentialException,
                        )
                    }
                    2 -> {
                        ((obj as CredentialProviderBeginSignInController)).callback.onError(
                            arg as GetCredentialUnknownException,
                        )
                    }
                    // Runs several steps in this order: prepare the fragment, queue UI updates 1
                    // and 3, then start the connection. If the fragment is detached, activity is
                    // null and both UI updates are skipped, but the connection is still attempted.
                    3 -> {
                        val fragment = obj as LVBLEDeviceListFragment
                        fragment.prepareForConnection()
                        val activity = fragment.activity
                        // runOnUiThread runs the action at once when the caller is already on the
                        // UI thread, and otherwise posts it. So if this branch runs on a
                        // background thread, the UI updates may run after connectBLE has started.
                        activity?.runOnUiThread(
                            BleDeviceListActionRunnable(fragment, 1),
                        )
                        val activity2 = fragment.activity
                        activity2?.runOnUiThread(
                            BleDeviceListActionRunnable(fragment, 3),
                        )
                        val device = arg as LPBluetoothDevice
                        val listener =
                            LVBLEDeviceListFragment.OnBLEDeviceClickListener(
                                fragment,
                                device,
                            )
                        // The connection goes through the manager's shared instance. The
                        // per-device click listener is wrapped so that results reach this fragment
                        // together with the chosen device.
                        val instance = LPBLEManager.getInstance()
                        instance.connectBLE(
                            device,
                            TrunkBLEHelper.ConnectToBLEListener(listener),
                        )
                    }
                    // Swaps the adapter's device list for the one passed in. If the fragment has
                    // no adapter, the new list is dropped and nothing is redrawn.
                    4 -> {
                        val pointedAt = obj as LVBLEDeviceListFragment
                        val pointedAt2 = argument
                        val adapter: LVBluetoothDeviceAdapter? = LVBLEDeviceListFragment.adapterOf(pointedAt)
                        if (adapter != null) {
                            val arrayList = pointedAt2 as ArrayList<LPBluetoothDevice?>
                            val arrayList2 = adapter.devices
                            // Clearing and refilling keeps the adapter's own list instance, which
                            // the adapter reads from, instead of replacing it. Example: if the
                            // adapter shows [A, B] and the argument is [C], it then holds [C] and
                            // the view is told to refresh.
                            arrayList2.clear()
                            arrayList2.addAll(arrayList)
                            adapter.notifyDataSetChanged()
                        }
                    }
                    5 -> {
                        ViewTransition.a(
                            obj as ViewTransition?,
                            arg as Array<View>?,
                        )
                    }
                    6 -> {
                        val dispatchQueue = obj as DispatchQueue
                        val runnable = arg as Runnable
                        // offer() returns false rather than blocking when a bounded queue is full.
                        // That case becomes an IllegalStateException, and a() is then not called.
                        if (!dispatchQueue.d.offer(runnable)) {
                            throw IllegalStateException("cannot enqueue any more runnables")
                        }
                        dispatchQueue.a()
                    }
                    7 -> {
                        // The system service name "audio" is the value of Context.AUDIO_SERVICE.
                        // The result is stored in a static field of AudioManagerCompat, so it is
                        // shared by all callers.
                        AudioManagerCompat.a =
                            (obj as Context).getSystemService("audio") as AudioManager?
                        (arg as ConditionVariable).d()
                    }
                    // Kinds 8 to 12 forward one media-metrics event each to the matching report
                    // method on the listener's field d. Only the event type differs from one kind
                    // to the next.
                    8 -> {
                        obj as MediaMetricsListener
                        arg as TrackChangeEvent
                        obj.d.reportTrackChangeEvent(arg)
                    }
                    9 -> {
                        obj as MediaMetricsListener
                        arg as NetworkEvent
                        obj.d.reportNetworkEvent(arg)
                    }
                    10 -> {
                        obj as MediaMetricsListener
                        arg as PlaybackErrorEvent
                        obj.d.reportPlaybackErrorEvent(arg)
                    }
                    11 -> {
                        obj as MediaMetricsListener
                        arg as PlaybackMetrics
                        obj.d.reportPlaybackMetrics(arg)
                    }
                    12 -> {
                        obj as MediaMetricsListener
                        arg as PlaybackStateEvent
                        obj.d.reportPlaybackStateEvent(arg)
                    }
                    13 -> {
                        val eventDispatcher =
                            obj as AudioRendererEventListener.EventDispatcher
                        // The string argument is passed straight to f() on the dispatcher's
                        // listener b.
                        val listener = eventDispatcher.b
                        val name = arg as String
                        listener.f(name)
                    }
                    14 -> {
                        (obj as AudioSink.Listener).b(arg as AudioSink.AudioTrackConfig)
                    }
                    // Replaces the view's surface texture and its Surface with new ones built from
                    // the argument, and releases the old pair only afterwards.
                    15 -> {
                        val sphericalGLSurfaceView = obj as SphericalGLSurfaceView
                        // The old texture and surface are saved before the fields are overwritten,
                        // because they are needed for the release at the end.
                        val surfaceTexture = sphericalGLSurfaceView.h
                        val surface = sphericalGLSurfaceView.i
                        val newSurfaceTexture = arg as SurfaceTexture
                        val surfaceInstance = Surface(newSurfaceTexture)
                        sphericalGLSurfaceView.h = newSurfaceTexture
                        sphericalGLSurfaceView.i = surfaceInstance
                        val array = sphericalGLSurfaceView.b
                        val it = array.iterator()
                        // Every registered listener is switched to the new Surface before the old
                        // objects are released, so none is left holding a released surface.
                        while (it.hasNext()) {
                            (it.next() as SphericalGLSurfaceView.VideoSurfaceListener).j(
                                surfaceInstance,
                            )
                        }
                        // On the first swap no earlier texture or surface exists, and the
                        // safe-call operators skip the release.
                        surfaceTexture?.release()
                        surface?.release()
                    }
                    16 -> {
                        PlayerView.a(obj as PlayerView, arg as Bitmap)
                    }
                    // Every listener in the list receives the same value, the tracker's e field,
                    // read once per listener. An empty list does nothing.
                    17 -> {
                        val listeners = obj as List<ConstraintListener<Any?>>
                        val constraintTracker = arg as ConstraintTracker<*>
                        val iterator = listeners.iterator()
                        while (iterator.hasNext()) {
                            val listener = iterator.next()
                            listener.a(constraintTracker.e)
                        }
                    }
                    18 -> {
                        val pointedAt = obj as WorkManagerImpl
                        val uuid = arg as UUID
                        // The work ID is passed on in its string form.
                        val str = uuid.toString()
                        CancelWorkRunnable.a(pointedAt, str)
                    }
                    19 -> {
                        val credentialProviderCreatePasswordController =
                            obj as CredentialProviderCreatePasswordController
                        val callback = credentialProviderCreatePasswordController.callback
                        callback.onError(arg as CreateCredentialException)
                    }
                    20 -> {
                        val credentialProviderCreatePasswordController2 =
                            obj as CredentialProviderCreatePasswordController
                        val callback = credentialProviderCreatePasswordController2.callback
                        callback.onResult(arg as CreatePasswordResponse)
                    }
                    // The image is closed before the flag is cleared, so a frame is taken up again
                    // only after the previous one has been released.
                    21 -> {
                        val image = obj as Image
                        image.close()
                        val arCore = arg as ArCore
                        arCore.isProcessingImage = false
                    }
                    22 -> {
                        val credentialProviderCreatePublicKeyCredentialController2 =
                            obj as CredentialProviderCreatePublicKeyCredentialController
                        val callback = credentialProviderCreatePublicKeyCredentialController2.callback
                        callback.onResult(arg as CreatePublicKeyCredentialResponse)
                    }
                    // Unlike most branches here, the observer comes from argument and the view
                    // from target.
                    23 -> {
                        val observer = arg as MetadataViewObserver
                        val view = obj as View
                        MetadataViewObserver.a(view, observer)
                    }
                    24 -> {
                        val context = obj as Context
                        val cache = arg as e_2
                        w.b(context, cache)
                    }
                    25 -> {
                        com.batch.android.s.a_2.a(
                            obj as com.batch.android.s.a_2,
                            arg as Context,
                        )
                    }
                    26 -> {
                        com.batch.android.t0.a_2.a(
                            obj as com.batch.android.t0.a_2,
                            arg as Context,
                        )
                    }
                    27 -> {
                        d.i(obj as d, arg as Context)
                    }
                    28 -> {
                        f_2.i(obj as f_2, arg as Context)
                    }
                    else -> {
                        f_2.k(
                            obj as f_2,
                            arg as com.batch.android.x.d,
                        )
                    }
                }
    }
}
