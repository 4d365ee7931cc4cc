/*
 * Holds three untyped captured values and an integer actionId, and acts as a no-argument click
 * callback that dispatches on that id each time it is invoked. Each branch of invoke casts first,
 * second and third to the types that action needs, then calls the captured lambdas, view models or
 * trackers, or writes Compose state objects that it shares with whoever created them. The values
 * never change after construction, so every call of one instance runs the same branch with the
 * same objects. Callers must pair each actionId with values of the matching types, because a
 * mismatched value fails its cast only when invoke runs.
 */
package app.cart

import android.content.Context
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.core.content.ContextCompat
import app.meltalin.RoomDeviceLambda
import com.zentalia.core.device.LPDevice
import com.lanteren.android.daltetia.ui.theme.molecules.SegmentedControlState
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState
import com.lanteren.android.presentation.screen.account.myinformation.MyInformationViewModel
import com.lanteren.android.presentation.screen.account.myinformation.models.MyInformationViewState
import com.lanteren.android.presentation.screen.audioplayer.model.AudioPlayerControllerUiState
import com.lanteren.android.presentation.screen.audioplayer.model.AudioPlayerEvent
import com.lanteren.android.presentation.screen.cart.components.giftmessage.GiftMessageViewModel
import com.lanteren.android.presentation.screen.cart.components.giftmessage.models.GiftTrackingUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixTrackingUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixType
import com.lanteren.android.presentation.screen.main.components.MainActivityBottomSheetType
import com.lanteren.android.presentation.screen.osa.form.contactinformation.models.OsaContactFormViewState
import com.lanteren.android.presentation.screen.osa.form.storeselection.OsaLocationFormViewModel
import com.lanteren.android.presentation.screen.osa.form.storeselection.components.OsaLocationFormBottomSheetScreen
import com.lanteren.android.presentation.screen.osa.form.storeselection.models.OsaLocationFormViewState
import com.lanteren.android.presentation.screen.osa.models.OsaItemUiModel
import com.lanteren.android.presentation.screen.osa.reasons.OsaReasonsFormViewModel
import com.lanteren.android.presentation.screen.osa.tracking.OsaTrackingUiModel
import com.lanteren.android.presentation.screen.pdp.PdpViewModel
import com.lanteren.android.presentation.screen.pdp.components.PdpBottomSheetType
import com.lanteren.android.presentation.screen.pdp.components.contextualsizing.ContextualSizingTracker
import com.lanteren.android.presentation.screen.pdp.models.ContextualSizingTrackingUiModel
import com.lanteren.android.presentation.screen.pdp.models.PdpTrackingUiModel
import com.lanteren.android.presentation.screen.pdp.models.PdpViewState
import com.lanteren.android.presentation.screen.pdp.models.PdpVirtualStudioConfigValues
import com.lanteren.android.presentation.screen.pdp.models.toHit
import com.lanteren.android.presentation.screen.pdp.models.uimodels.CustomizationType
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ModelSizeVariationUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyLegalConsentUiModel
import com.lanteren.android.presentation.screen.permissions.models.PermissionsBottomSheet
import com.lanteren.android.presentation.screen.wardrobing.models.WardrobingTrackingUiModel
import com.lanteren.foundation.model.domain.model.audioplayer.PlayerState
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.resources.phrase.CoreR
import java.time.LocalDate
import kotlin.Function
import kotlin.jvm.internal.Ref

// Shared () -> Unit callback; actionId selects which captured values are used and how
class ApplyDateSelectionClickListener(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val actionId: Int,
) : Function0<Unit> {

    /**
     * Takes third before second and then passes them to the primary constructor in field order, so
     * each field keeps its role whatever order the call site used. second must be a one-argument
     * function or null.
     */
    constructor(first: Any?, third: Any?, second: Function1<*, *>?, actionId: Int) : this(first, second, third, actionId)

    /**
     * Takes the callback first and the plain value second, then reorders them into the primary
     * constructor. second must be a one-argument function and third a function, or null.
     */
    constructor(second: Function1<*, *>?, first: Any?, third: Function<*>?, actionId: Int) : this(first, second, third, actionId)

    /**
     * Always uses action 7, which reads third as the String and first as the TelneTixType.
     */
    constructor(second: Function1<*, *>?, third: String?, first: TelneTixType?) : this(first, second, third, 7)

    /**
     * Runs exactly one branch per call, chosen by actionId. Any id without its own branch,
     * including negative ones, falls to the final else branch. Actions 21 and 22 can return early
     * and skip the rest of their branch.
     */
    override operator fun invoke() {
        when (actionId) {
            // Action 0 sends the gifting tracking event to the view model first, and only then
            // passes the captured String in third to the callback in second.
            0 -> {
                val viewModel = this.first as GiftMessageViewModel
                viewModel.trackGiftMessage(GiftTrackingUiModel.DiscoverGiftingExperienceEvent)
                val block = this.second as (String) -> Unit
                val brandName = this.third as String
                block.invoke(brandName)
            }
            1 -> {
                // Only a value equal to true runs second; any other value runs third, so exactly
                // one of the two callbacks runs.
                if ((this.first as OsaContactFormViewState).hasGuestConnected == true) {
                    val block = this.second as () -> Unit
                    block.invoke()
                } else {
                    val block = this.third as () -> Unit
                    block.invoke()
                }
            }
            // Action 2 always sends the add-to-calendar tracking event, with the state's
            // modification flag. The calendar callback runs only when createdAppointment is
            // non-null, and it receives inAppDispatch as it is, which may be null.
            2 -> {
                val state = this.first as OsaContactFormViewState
                val block = this.second as (OsaTrackingUiModel) -> Unit
                block.invoke(OsaTrackingUiModel.BottomSheetAddCalendarClickedEvent(state.isAppointmentModification))
                val appointment = state.createdAppointment
                if (appointment != null) {
                    val block2 = this.third as (InAppDispatch?, OsaItemUiModel) -> Unit
                    block2.invoke(state.inAppDispatch, appointment)
                }
            }
            // Action 3 builds the label from the count before incrementing it. From 0, the label
            // becomes "focused 0 times", the counter becomes 1 and the Boolean state is flipped.
            // The next click gives "focused 1 times".
            3 -> {
                val intState = this.first as MutableIntState
                val label = "focused " + intState.intValue + " times"
                val selectedLabel = this.second as MutableState<String?>
                selectedLabel.value = label
                intState.intValue = intState.intValue + 1
                val state = this.third as MutableState<Boolean>
                state.value = !state.value
            }
            // Action 4 tracks the pager's current page index at click time, then calls the dismiss
            // callback.
            4 -> {
                val pagerState = this.first as PagerState
                val block = this.second as (WardrobingTrackingUiModel) -> Unit
                block.invoke(WardrobingTrackingUiModel.ShareRecommendationEvent(pagerState.currentPage))
                val onDismiss = this.third as () -> Unit
                onDismiss.invoke()
            }
            // Action 5 writes the sum of first and second into third and leaves first and second
            // unchanged. For example, first 10f and second 5f make third 15f.
            5 -> {
                val min = (this.first as MutableFloatState).floatValue
                val mutableFloat = this.second as MutableFloatState
                val temp = mutableFloat.floatValue + min
                val offsetLimit = this.third as MutableFloatState
                offsetLimit.floatValue = temp
            }
            // Action 6 sets the app bar's heightOffsetLimit to second minus third, and writes only
            // when that differs from the current limit. For example, second -200f and third -50f
            // give -150f. A null behavior leaves everything unchanged.
            6 -> {
                val behavior = this.first as TopAppBarScrollBehavior?
                val currentLimit = behavior?.state?.heightOffsetLimit
                val mutableFloat = this.second as MutableFloatState
                val floatValue = mutableFloat.floatValue
                val self = this.third as MutableFloatState
                if (currentLimit != floatValue - self.floatValue && behavior != null) {
                    val state = behavior.state
                    if (state != null) {
                        state.heightOffsetLimit = mutableFloat.floatValue - self.floatValue
                    }
                }
            }
            // Action 7 is the id fixed by the three-argument constructor. It wraps the String in
            // third and the type in first into one tracking event for second.
            7 -> {
                val event = TelneTixTrackingUiModel.OnCollapsedPlayerPlayEvent(
                    this.third as String,
                    this.first as TelneTixType,
                )
                val block = this.second as (TelneTixTrackingUiModel) -> Unit
                block.invoke(event)
            }
            8 -> {
                // The date is read from the shared reference when the click happens, not at
                // construction, so the value most recently assigned to element is the one
                // delivered.
                val ref = this.first as Ref.ObjectRef<*>
                val currentDate = ref.element as LocalDate?
                if (currentDate != null) {
                    val block = this.second as (LocalDate) -> Unit
                    block.invoke(currentDate)
                    val onDismiss = this.third as () -> Unit
                    onDismiss.invoke()
                }
            }
            // Action 9 calls onStart on the location form, then closeReasons on the reasons form,
            // then the callback in third, in that order.
            9 -> {
                val viewModel = this.first as OsaLocationFormViewModel
                viewModel.onStart()
                val reasonsViewModel = this.second as OsaReasonsFormViewModel
                reasonsViewModel.closeReasons()
                val block = this.third as () -> Unit
                block.invoke()
            }
            10 -> {
                // A modification shows the abort sheet through second. Any other case runs the
                // plain callback in third instead.
                if ((this.first as OsaLocationFormViewState).isAppointmentModification) {
                    val block = this.second as (OsaLocationFormBottomSheetScreen) -> Unit
                    block.invoke(OsaLocationFormBottomSheetScreen.OsaModificationAbortBottomSheet)
                } else {
                    val block = this.third as () -> Unit
                    block.invoke()
                }
            }
            // Action 11 runs the first callback before it reads state.value. The tracking hit
            // therefore comes from the state as it is after that callback, not as it was at
            // construction.
            11 -> {
                val getState = this.first as () -> Unit
                getState.invoke()
                val state = this.third as State<MyInformationViewState>
                val event = state.value.provideSaveProfileTrackingHit()
                val viewModel = this.second as MyInformationViewModel
                viewModel.trackMyInfo(event)
            }
            12 -> {
                val playerUiState = this.first as AudioPlayerControllerUiState
                val block = this.second as (AudioPlayerEvent) -> Unit
                // PLAYING maps to Pause. Every other player state maps to Resume.
                if (playerUiState.playerState == PlayerState.PLAYING) {
                    block.invoke(AudioPlayerEvent.Pause)
                } else {
                    block.invoke(AudioPlayerEvent.Resume)
                    // Only the resume path calls the dismiss callback, so pausing leaves the
                    // caller's UI as it is.
                    val onDismiss = this.third as () -> Unit
                    onDismiss.invoke()
                }
            }
            // Action 13 forwards the captured dispatch and item unchanged to the two-argument
            // callback in first.
            13 -> {
                val block = this.first as (InAppDispatch, OsaItemUiModel) -> Unit
                val dispatch = this.second as InAppDispatch
                val item = this.third as OsaItemUiModel
                block.invoke(dispatch, item)
            }
            // Action 14 passes the single device together with the full device list to the device
            // lambda in first.
            14 -> {
                val block = this.first as RoomDeviceLambda
                val device = this.second as LPDevice
                val allDevices = this.third as List<LPDevice>
                block.invoke(device, allDevices)
            }
            // Action 15 hides the sheet through hideSilently before it hands the sheet type's url
            // to the String handler in second.
            15 -> {
                val sheetState = this.first as LVModalBottomSheetState
                sheetState.hideSilently()
                val bottomSheetType = this.third as MainActivityBottomSheetType.SighCallBottomSheet
                val handler = this.second as (String) -> Unit
                handler.invoke(bottomSheetType.url)
            }
            // Action 16 passes the consent model to second, then calls the dismiss request in
            // third.
            16 -> {
                val block = this.second as (BeautyLegalConsentUiModel) -> Unit
                val consentModel = this.first as BeautyLegalConsentUiModel
                block.invoke(consentModel)
                val onDismissRequest = this.third as () -> Unit
                onDismissRequest.invoke()
            }
            17 -> {
                val bottomSheet = this.first as PdpBottomSheetType.EditCustomization
                val type = bottomSheet.customizationType
                val block = this.second as (PdpTrackingUiModel) -> Unit
                // This switches on the enum's declaration position. Ordinal 2 sends the
                // hotstamping edit event and ordinal 3 the perfume engraving edit event. Any other
                // ordinal sends nothing, but the edit callback below still runs. Reordering the
                // CustomizationType entries would change which event goes out.
                when (type.ordinal) {
                    2 -> block.invoke(PdpTrackingUiModel.OnEditHotstampingBottomSheetEditEvent)
                    3 -> block.invoke(PdpTrackingUiModel.OnEditPerfumeEngravingBottomSheetEditEvent)
                }
                val onEditClick = this.third as (String, CustomizationType) -> Unit
                onEditClick.invoke(bottomSheet.url, bottomSheet.customizationType)
            }
            18 -> {
                val bottomSheet = this.first as PdpBottomSheetType.EditCustomization
                val type = bottomSheet.customizationType
                val block = this.second as (PdpTrackingUiModel) -> Unit
                // This uses the same ordinal mapping as action 17 but sends the delete events. The
                // dismiss request runs whatever the type.
                when (type.ordinal) {
                    2 -> block.invoke(PdpTrackingUiModel.OnEditHotstampingBottomSheetDeleteEvent)
                    3 -> block.invoke(PdpTrackingUiModel.OnEditPerfumeEngravingBottomSheetDeleteEvent)
                }
                val onDismissRequest = this.third as () -> Unit
                onDismissRequest.invoke()
            }
            19 -> {
                val bottomSheet = this.first as PdpBottomSheetType.MultipleCustomizations
                val type = bottomSheet.previousCustomizationType
                val block = this.second as (PdpTrackingUiModel) -> Unit
                // Unlike actions 17 and 18, this reads previousCustomizationType. Ordinals 2 and 3
                // send the cancel events and other ordinals send nothing before the dismiss.
                when (type.ordinal) {
                    2 -> block.invoke(PdpTrackingUiModel.OnCancelHotstampingBottomSheetCancelEvent)
                    3 -> block.invoke(PdpTrackingUiModel.OnCancelPerfumeEngravingBottomSheetCancelEvent)
                }
                val onDismissRequest = this.third as () -> Unit
                onDismissRequest.invoke()
            }
            // Action 20 passes the sheet's virtual studio config values to second, then dismisses
            // through third.
            20 -> {
                val bottomSheet = this.first as PdpBottomSheetType.VirtualStudioConsents
                val block = this.second as (PdpVirtualStudioConfigValues) -> Unit
                block.invoke(bottomSheet.virtualStudioConfigValues)
                val onDismissRequest = this.third as () -> Unit
                onDismissRequest.invoke()
            }
            21 -> {
                val state = (this.first as State<PdpViewState>).value
                // With no product in the current state, the click returns before any resource is
                // read or any view model call is made.
                val product = state.product ?: return
                val context = this.third as Context
                var message = ContextCompat.getString(context, CoreR.string.back_in_stock_notification_title)
                // The title resource is used as a format string with the product name as its only
                // argument, formatted with the default locale. The subtitle and message text are
                // passed on unformatted.
                message = String.format(message, product.name)
                val subtitle = ContextCompat.getString(context, CoreR.string.back_in_stock_notification_subtitle)
                val messageText = ContextCompat.getString(context, CoreR.string.back_in_stock_notification_message_text)
                val viewModel = this.second as PdpViewModel
                viewModel.openProduct(product, message, subtitle, messageText)
            }
            22 -> {
                val state = this.first as PdpViewState
                // With no size guide, neither callback runs.
                val guide = state.sizeGuide ?: return
                val block = this.third as () -> Unit
                // The callback in third runs before the SizeGuide sheet built from the guide is
                // passed to second.
                block.invoke()
                val bottomSheetType = PdpBottomSheetType.SizeGuide(guide)
                val block2 = this.second as (PdpBottomSheetType.SizeGuide) -> Unit
                block2.invoke(bottomSheetType)
            }
            23 -> {
                // Action 23 always runs the first callback. The permissions callback in second
                // runs only when third is a Permissions sheet, and it receives that sheet's
                // uiModel.
                val block = this.first as () -> Unit
                block.invoke()
                val bottomSheetType = this.third as PdpBottomSheetType
                if (bottomSheetType is PdpBottomSheetType.Permissions) {
                    val permissionsUiModel = bottomSheetType.uiModel
                    val block2 = this.second as (PermissionsBottomSheet) -> Unit
                    block2.invoke(permissionsUiModel)
                }
            }
            24 -> {
                val segmentedControlState = this.first as SegmentedControlState
                // Index 0 runs second, and every other index runs third.
                if (segmentedControlState.currentIndex == 0) {
                    val onClickElement = this.second as () -> Unit
                    onClickElement.invoke()
                } else {
                    val onClickElementVTO = this.third as () -> Unit
                    onClickElementVTO.invoke()
                }
            }
            else -> {
                // This branch serves any id without its own branch. It sends a close hit carrying
                // the currently selected SKU through the tracker's analyticsTracker, then passes a
                // new SkuIdUiModel built from that SKU's value to the handler in second.
                val selectedModelSizeVariation = this.third as MutableState<ModelSizeVariationUiModel>
                val selectedSku = selectedModelSizeVariation.value.sku
                val contextualSizingTracker = this.first as ContextualSizingTracker
                val contextualSizingTrackingUiModel = ContextualSizingTrackingUiModel.OnClickOnClose(selectedSku)
                contextualSizingTracker.analyticsTracker.track(toHit(contextualSizingTrackingUiModel))
                val handler = this.second as (SkuIdUiModel) -> Unit
                handler.invoke(SkuIdUiModel(selectedModelSizeVariation.value.sku.value))
            }
        }
    }
}
