/*
 * Runs one of twenty-three deferred actions on run(), chosen by the integer kind fixed at
 * construction, by casting the two untyped references to the types that branch expects. The
 * branches share no state: they deliver credential results and errors, show a clipboard toast,
 * finish a scheduler job, pass on an NFC tag result, chain a transaction executor, set a seek bar,
 * report OTA progress and resume a coroutine. A caller must build the object with a target and
 * argument that match its kind, since a mismatch fails only when run() throws ClassCastException.
 * The file-level suppressions allow the unchecked generic casts and the references to normally
 * hidden members.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.lanteren.android.presentation.screen.cart

import android.app.job.JobParameters
import android.database.sqlite.SQLiteDatabase
import android.graphics.Typeface
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.credentials.CreateRestoreCredentialResponse
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.GetCredentialUnknownException
import androidx.credentials.exceptions.GetCredentialUnsupportedException
import androidx.credentials.playservices.controllers.GetRestoreCredential.CredentialProviderGetDigitalCredentialController
import androidx.credentials.playservices.controllers.GetSignInIntent.CredentialProviderGetSignInIntentController
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.room.TransactionExecutor
import androidx.work.impl.StartStopToken
import androidx.work.impl.background.greedy.TimeLimiter
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.zentalia.ota2.model.OTAStatus
import com.telberia.device.enums.PairOrientation
import com.paypal.checkout.createorder.CreateOrderActions
import com.lanteren.android.presentation.screen.connectivity.lightup.LightUpActivity
import com.lanteren.android.presentation.screen.connectivity.meltalin.common.TrunkUpdateLoadingDialogFragment
import com.lanteren.android.presentation.screen.connectivity.meltalin.details.SpeakerTrunkEqualizerFragment
import com.lanteren.android.presentation.screen.connectivity.meltalin.details.detail.WifiDeviceDetailFragment
import com.lanteren.android.presentation.screen.options.OptionsActivity
import com.lanteren.android.presentation.screen.options.appinfo.models.AppInfo
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellableContinuationImpl
import kotlinx.coroutines.android.HandlerContext
import lv.nfc.reader.TagNfcExecutor
import lv.nfc.reader.TagNfcExecutorCallback
import lv.nfc.reader.data.models.LVTagResult

// Runs one of several deferred callbacks; kind picks which one, target and argument are its inputs.
class CartDispatchRunnable(
    private val kind: Int,
    private val target: Any,
    private val argument: Any,
) : Runnable {
    override fun run() {
        // Kinds 0 to 21 have their own branch, and every other value, negative ones included,
        // falls into the final TimeLimiter branch.
        when (kind) {
            0 -> {
                (target as CreateOrderActions).set(argument as String)
                return
            }
            1 -> {
                // Kind 1 passes the pairing orientation back into the activity through its static
                // forwarding helper.
                LightUpActivity.forwardPairOrientation(target as LightUpActivity, argument as PairOrientation)
                return
            }
            2 -> {
                // The message is built from the app info title, so a title of "Version" gives
                // "Version is copied on clipboard", shown briefly with the activity as context.
                val message = (argument as AppInfo).title + " is copied on clipboard"
                Toast.makeText(target as OptionsActivity, message, Toast.LENGTH_SHORT).show()
                return
            }
            3 -> {
                (target as CredentialManagerCallback<CreateRestoreCredentialResponse, *>).onResult(argument as CreateRestoreCredentialResponse)
                return
            }
            4 -> {
                (target as CredentialProviderGetDigitalCredentialController).callback.onResult((argument as GetCredentialResponse))
                return
            }
            5 -> {
                (target as CredentialManagerCallback<*, GetCredentialException>).onError(argument as GetCredentialException)
                return
            }
            6 -> {
                (target as CredentialManagerCallback<GetCredentialResponse, *>).onResult(argument as GetCredentialResponse)
                return
            }
            7 -> {
                (target as CredentialProviderGetSignInIntentController).callback.onResult(argument as GetCredentialResponse)
                return
            }
            8 -> {
                (target as CredentialProviderGetSignInIntentController).callback.onError((argument as Ref.ObjectRef<GetCredentialException>).element)
                return
            }
            9 -> {
                (target as CredentialProviderGetSignInIntentController).callback.onError(argument as GetCredentialUnknownException)
                return
            }
            10 -> {
                (target as CredentialProviderGetSignInIntentController).callback.onError(argument as GetCredentialUnsupportedException)
                return
            }
            11 -> {
                com.renvivel.perfectlib.ph.database.ymk.background.b_2.d.i(
                    (target as SQLiteDatabase),
                    (argument as com.renvivel.perfectlib.ph.database.ymk.background.a_2),
                )
                return
            }
            12 -> {
                (target as FragmentStrictMode.Policy).listener.a()
                return
            }
            13 -> {
                com.batch.android.u.c_2.b((target as com.batch.android.u.c_2), (argument as com.batch.android.t.b_2))
                return
            }
            14 -> {
                (target as JobInfoSchedulerService).jobFinished((argument as JobParameters), false)
                return
            }
            15 -> {
                // Kind 15 hands the tag result to the NFC executor's static notifier together with
                // the callback it should reach.
                TagNfcExecutor.notifyResult((target as TagNfcExecutorCallback), (argument as LVTagResult))
                return
            }
            16 -> {
                val runnable = target as Runnable
                val executor = argument as TransactionExecutor
                // scheduleNext sits in finally so the executor moves on to its next queued task
                // even when this one throws, and one failure cannot stall the tasks behind it.
                try {
                    runnable.run()
                } finally {
                    executor.scheduleNext()
                }
                return
            }
            17 -> {
                // The progress is read from the IntRef when run() executes, not when the runnable
                // was built, so later writes to the ref are seen.
                SpeakerTrunkEqualizerFragment.bindingOf(target as SpeakerTrunkEqualizerFragment).seekBar.setProgress((argument as Ref.IntRef).element)
                return
            }
            18 -> {
                (target as ResourcesCompat.FontCallback).onFontRetrieved((argument as Typeface))
                return
            }
            19 -> {
                val status = target as OTAStatus
                val fragment = argument as WifiDeviceDetailFragment
                // Reboot wins over install, and install over download: rebootPercent 0 with
                // updatePercent 40 shows INSTALL, and both at 0 show DOWNLOAD. With no loading
                // dialog, nothing is shown.
                if (status.rebootPercent > 0) {
                    fragment.updateLoadingDialog?.showUpdateStatus(TrunkUpdateLoadingDialogFragment.UpdateStatus.REBOOT)
                } else if (status.updatePercent > 0) {
                    fragment.updateLoadingDialog?.showUpdateStatus(TrunkUpdateLoadingDialogFragment.UpdateStatus.INSTALL)
                } else {
                    fragment.updateLoadingDialog?.showUpdateStatus(TrunkUpdateLoadingDialogFragment.UpdateStatus.DOWNLOAD)
                }
                return
            }
            20 -> {
                // The with block makes the continuation the receiver for resumeUndispatched, which
                // resumes it with Unit on the current thread rather than dispatching again through
                // the handler context.
                with(target as CancellableContinuationImpl<Unit>) {
                    (argument as HandlerContext).resumeUndispatched(Unit)
                }
                return
            }
            21 -> {
                (target as CredentialManagerCallback<*, Any>).onError(argument)
                return
            }
            else -> {
                (target as TimeLimiter).b.d((argument as StartStopToken), 3)
                return
            }
        }
    }
}
