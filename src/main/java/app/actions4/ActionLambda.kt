/*
 * Packs many unrelated no-argument callbacks into one Function0 class: kind selects a branch of
 * invoke, and first and second hold that branch's captured values, cast back to the types it needs
 * on every call. Most branches read one value from a model or Compose state and pass it to a
 * captured function, or write a Compose state. Kinds 19 and 21 return a Boolean instead of Unit.
 * Kinds 8 to 10 do OkHttp HTTP/2 connection work, and kind 9 queues a kind-10 instance that reads
 * a settings holder kind 9 fills. A kind paired with values of the wrong types fails with
 * ClassCastException only when invoked.
 */
package app.actions4

import android.content.BroadcastReceiver
import android.content.ClipData
import android.net.ConnectivityManager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.Clipboard
import androidx.compose.ui.unit.Dp
import com.dynatrace.agent.common.connectivity.NetworkConnectivityCheckerImpl
import com.lanteren.android.presentation.contact.ContactUsTracker
import com.lanteren.android.presentation.contact.models.ContactUsTrackingUiModel
import com.lanteren.android.presentation.contact.models.toHit
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.screen.account.addressbook.models.AccountAddressUiModel
import com.lanteren.android.presentation.screen.account.profile.AddressUiModel
import com.lanteren.android.presentation.screen.authentication.social.models.SocialLoginUiModel
import com.lanteren.android.presentation.screen.authentication.social.models.SocialRegisterViewState
import com.lanteren.android.presentation.screen.authentication.social.models.toDebugString
import com.lanteren.android.presentation.screen.cyletra.form.DistantRepairFormBffViewModel
import com.lanteren.android.presentation.screen.cyletra.form.DistantRepairFormViewModel
import com.lanteren.android.presentation.screen.cyletra.form.components.DistantRepairFormBottomSheetScreen
import com.lanteren.android.presentation.screen.cyletra.form.models.Step
import com.lanteren.android.presentation.screen.cyletra.models.DistantRepairFormViewState
import com.lanteren.android.presentation.screen.cyletra.tracking.DistantRepairTrackingUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixCtaUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixSlideUiModel
import com.lanteren.android.presentation.screen.orders.models.CategoryOptionUiModel
import com.lanteren.android.presentation.screen.orders.models.OrderReturnOrExchangeViewState
import com.lanteren.android.presentation.screen.orders.models.ProductExchangeCategoryUiModel
import com.lanteren.android.presentation.screen.plp.viewmodels.PLPCategoryViewModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceIdUiModel
import com.lanteren.android.presentation.screen.spotlight.components.hotspotSize
import com.lanteren.android.presentation.screen.storemode.StoreModeViewModel
import com.lanteren.android.presentation.screen.storemode.components.collapsedButtonSize
import com.lanteren.android.presentation.screen.storemode.models.StoreModeDataUiModel
import com.lanteren.android.presentation.screen.storemode.models.StoreModeTrackingUiModel
import com.lanteren.android.presentation.screen.storemode.models.StoreModeViewState
import com.lanteren.android.presentation.screen.story.models.StoryCtaUiModel
import com.lanteren.android.presentation.screen.story.models.StoryViewState
import okhttp3.internal.http2.ErrorCode
import java.io.IOException

/**
 * Any kind outside 0 to 28, negative values included, runs the final branch, which refreshes the
 * category view model.
 */
class ActionLambda(val kind: Int, val first: Any?, val second: Any?) :
    Function0<Any> {

    /**
     * Takes the function before kind and stores it as second, giving the same field layout as the
     * primary constructor.
     */
    constructor(function: Function0<*>, first: Any?, kind: Int) : this(kind, first, function)

    override fun invoke(): Any {
        // Filled only by kind 9, and only when the initial window size changed while streams were
        // open; the per-stream loop that reads it runs after both locks are released.
        var updates: Array<okhttp3.internal.http2.Http2Stream>? = null
        return when (this.kind) {
            0 -> {
                // Runs the callback only when the whole form is valid; otherwise the call does
                // nothing.
                if ((this.first as SocialRegisterViewState).isCompleteFormValid) {
                    (this.second as Function0<Unit>).invoke()
                }
                Unit
            }
            1 -> {
                // Same rule as kind 0, but the state is read through State.value at call time, so
                // a form that became valid after this object was built still counts.
                if ((this.first as State<SocialRegisterViewState>).value.isCompleteFormValid) {
                    (this.second as Function0<Unit>).invoke()
                }
                Unit
            }
            2 -> {
                val addressId = (this.second as AddressUiModel).addressId
                (this.first as Function1<String, Unit>).invoke(addressId)
                Unit
            }
            3 -> {
                // Builds one false flag per list item, e.g. three items give [false, false,
                // false], and replaces the MutableState's list with it; an empty list gives an
                // empty flag list.
                val size = (this.first as List<*>).size
                val buttonSize = ArrayList<Boolean>(size)
                
                for (i in 0..<size) {
                    buttonSize.add(false)
                }
                
                val hotspotSizeValue = hotspotSize
                (this.second as MutableState<ArrayList<Boolean>>).value = buttonSize
                Unit
            }
            4 -> {
                // Reads the pager's page when invoked, not when this object was built, so the
                // callback gets the page showing at that moment.
                val param1 = (this.second as PagerState).currentPage
                (this.first as Function1<Int, Unit>).invoke(param1)
                Unit
            }
            5 -> {
                // The Boolean passed with the address is always true for this kind.
                val flag = true
                (this.first as Function2<AccountAddressUiModel, Boolean, Unit>).invoke(this.second as AccountAddressUiModel, flag)
                Unit
            }
            6 -> {
                val guideIdentifier = (this.second as ProductExchangeCategoryUiModel).sizeGuideIdentifier
                (this.first as Function1<String, Unit>).invoke(guideIdentifier)
                Unit
            }
            7 -> {
                // Takes the sku of the first selected variant, or an empty string when no variant
                // is selected or the first one is null.
                val firstOrNull = (this.second as OrderReturnOrExchangeViewState).selectedVariants.firstOrNull() as CategoryOptionUiModel?
                val model: String = firstOrNull?.sku ?: ""
                (this.first as Function1<String, Unit>).invoke(model)
                Unit
            }
            8 -> {
                val connection = this.first as okhttp3.internal.http2.Http2Connection
                val stream = this.second as okhttp3.internal.http2.Http2Stream
                // Calls listener.b with the stream. On IOException it logs through the platform,
                // then calls stream.c with PROTOCOL_ERROR; an IOException from that call is
                // dropped, so none escapes invoke.
                try {
                    connection.listener.b(stream)
                } catch (e: IOException) {
                    okhttp3.internal.platform.Platform.a.get().i(4, "Http2Connection.Listener failure for " + connection.connectionName, e)

                    try {
                        stream.c(ErrorCode.PROTOCOL_ERROR, e)
                    } catch (ignored: IOException) {
                    }
                }
                Unit
            }
            9 -> {
                // Merges the peer's settings into the current ones, acknowledges them and resizes the open streams' windows
                val handler = this.first as okhttp3.internal.http2.Http2Connection.ReaderRunnable
                val settings = this.second as okhttp3.internal.http2.Settings
                // The holder is shared with the kind-10 instance built below, which reads the
                // merged settings from it when it runs.
                val settingsRef = kotlin.jvm.internal.Ref.ObjectRef<okhttp3.internal.http2.Settings>()
                val connection2 = handler.`this$0`
                var delta = 0L

                // The writer lock is held across both the merge and the write below, so no other
                // write that locks the writer falls between them.
                synchronized(connection2.writer) {
                    synchronized(connection2) {
                        val previousSettings = connection2.peerSettings
                        // A new Settings object gets the previous peer settings first and then the
                        // received ones, each through a.
                        val merged = okhttp3.internal.http2.Settings()
                        merged.a(previousSettings)
                        merged.a(settings)
                        settingsRef.element = merged
                        // Change in initial window size, e.g. an old 65535 and a new 16384 give a
                        // delta of -49151, which is added to every open stream below.
                        delta = merged.initialWindowSize.toLong() - previousSettings.initialWindowSize
                        // A snapshot is taken only when the delta is non-zero and streams exist;
                        // otherwise updates stays null and the loop is skipped.
                        if (delta != 0L && connection2.streams.isEmpty().not()) {
                            updates = connection2.streams.values.toTypedArray()
                        }

                        val newSettings = settingsRef.element
                        connection2.u = newSettings
                        // Queues a kind-10 instance on queue l under the connection name plus "
                        // onSettings".
                        okhttp3.internal.concurrent.TaskQueue.c(
                            connection2.l, connection2.connectionName + " onSettings",
                            ActionLambda(10, connection2, settingsRef)
                        )
                    }
                    try {
                        // Writes the merged settings; on IOException, connection2.a gets
                        // PROTOCOL_ERROR for both codes along with the exception.
                        connection2.writer.a(settingsRef.element)
                    } catch (e: IOException) {
                        connection2.a(
                            ErrorCode.PROTOCOL_ERROR,
                            ErrorCode.PROTOCOL_ERROR,
                            e
                        )
                    }
                }

                if (updates != null) {
                    for (stream in updates!!) {
                        synchronized(stream) {
                            // Adds the delta, which may be negative, to each stream's f under that
                            // stream's lock; threads waiting on the stream are woken only when the
                            // delta is positive.
                            stream.f += delta
                            if (delta > 0) {
                                (stream as java.lang.Object).notifyAll()
                            }
                        }
                    }
                }
                Unit
            }
            10 -> {
                val connection3 = this.first as okhttp3.internal.http2.Http2Connection
                // Runs from the queue and passes the connection and the settings that kind 9
                // stored in the shared holder to listener.a.
                connection3.listener.a(connection3, (this.second as kotlin.jvm.internal.Ref.ObjectRef<okhttp3.internal.http2.Settings>).element)
                Unit
            }
            11 -> {
                (this.second as Function0<Unit>).invoke()
                val obj = this.first as ContactUsTracker
                val event = ContactUsTrackingUiModel.OnZenberixAcceptConsentEvent(obj.trackingSource)
                obj.tracker.track(event.toHit())
                Unit
            }
            12 -> {
                (this.first as Function1<Step?, Unit>).invoke(this.second as Step?)
                Unit
            }
            13 -> {
                // Wraps the state's care service id in a new CareServiceIdUiModel on every call.
                val id = (this.second as DistantRepairFormViewState).careServiceId
                val uiModel = CareServiceIdUiModel(id)
                (this.first as Function1<CareServiceIdUiModel?, Unit>).invoke(uiModel)
                Unit
            }
            14 -> {
                // Kinds 14 and 15 do the same steps for two different view models: record the
                // how-to-take-a-picture event, then open the tutorial sheet.
                val event2 = DistantRepairTrackingUiModel.HowToTakePictureClickedEvent
                (this.first as DistantRepairFormBffViewModel).showTrackingDetails(event2)
                val screen = DistantRepairFormBottomSheetScreen.BottomSheetTutorial
                (this.second as Function1<DistantRepairFormBottomSheetScreen.BottomSheetTutorial?, Unit>).invoke(screen)
                Unit
            }
            15 -> {
                val event3 = DistantRepairTrackingUiModel.HowToTakePictureClickedEvent
                (this.first as DistantRepairFormViewModel).setTrackingInfo(event3)
                val screen2 = DistantRepairFormBottomSheetScreen.BottomSheetTutorial
                (this.second as Function1<DistantRepairFormBottomSheetScreen.BottomSheetTutorial?, Unit>).invoke(screen2)
                Unit
            }
            16 -> {
                // The close event is tracked only when rmsCode is not null; errors are cleared in
                // both cases.
                val code = (this.first as StoreModeViewState).rmsCode
                val viewModel = this.second as StoreModeViewModel
                if (code != null) {
                    viewModel.trackEvent(StoreModeTrackingUiModel.CloseClickedEvent(code))
                }

                viewModel.clearErrors()
                Unit
            }
            17 -> {
                val link = (this.second as StoreModeDataUiModel.StoreModeSimpleUiModel).link
                (this.first as Function1<ValmeFenUiModel?, Unit>).invoke(link)
                Unit
            }
            18 -> {
                // Runs the callback only while store mode is still valid.
                if ((this.first as StoreModeViewState).storeModeStillValid) {
                    (this.second as Function0<Unit>).invoke()
                }
                Unit
            }
            19 -> {
                // Returns true only when the flag is set and the Dp state is at most 110, e.g.
                // 100.dp gives true and 120.dp gives false.
                val isExpanded = (this.first as MutableState<Boolean>).value
                val collapsedSizeValue = collapsedButtonSize
                (isExpanded && ((this.second as State<Dp>).value.value <= 110.0f))
            }
            20 -> {
                // Puts the model's debug text, trimmed and with no label, on the platform
                // clipboard behind the Compose one.
                val clipboard = (this.first as Clipboard).nativeClipboard
                val text = (this.second as SocialLoginUiModel).toDebugString(false)
                clipboard.setPrimaryClip(ClipData.newPlainText(null, text.trim()))
                Unit
            }
            // Returns true only when the first flag is set and the second is not.
            21 -> {
                ((this.first as MutableState<Boolean>).value) && !(this.second as MutableState<Boolean>).value
            }
            22 -> {
                // Copies the story's auto-play-disabled flag into the state at call time.
                val isAutoPlayDisabled = (this.first as StoryViewState).isAutoPlayDisabled
                (this.second as MutableState<Boolean>).value = isAutoPlayDisabled
                Unit
            }
            23 -> {
                // The url may be null and is passed on unchanged.
                val url = (this.second as StoryCtaUiModel).url
                (this.first as Function1<String?, Unit>).invoke(url)
                Unit
            }
            // Kinds 24 and 25 undo two registrations on the checker: the broadcast receiver
            // through a, and the network callback through c, which is skipped when c is null.
            24 -> {
                (this.first as NetworkConnectivityCheckerImpl).a.unregisterReceiver(this.second as BroadcastReceiver)
                Unit
            }
            25 -> {
                ((this.first as NetworkConnectivityCheckerImpl).c?.unregisterNetworkCallback(this.second as ConnectivityManager.NetworkCallback))
                Unit
            }
            26 -> {
                val valmeFen = (this.second as TelneTixCtaUiModel).valmeFen
                (this.first as Function1<ValmeFenUiModel?, Unit>).invoke(valmeFen)
                Unit
            }
            27 -> {
                val link = (this.second as TelneTixSlideUiModel).valmeFen
                (this.first as Function1<ValmeFenUiModel?, Unit>).invoke(link)
                Unit
            }
            28 -> {
                // Only the pair's second element reaches the callback; the first is ignored.
                val component2 = (this.second as Pair<*, *>).component2()
                (this.first as Function1<Any?, Unit>).invoke(component2)
                Unit
            }
            else -> {
                (this.first as PLPCategoryViewModel).refresh()
                (this.second as Function0<Unit>).invoke()
                Unit
            }
        }
    }
}
