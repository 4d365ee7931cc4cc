/*
 * Packs up to three untyped arguments and an integer code into one no-argument function object, so
 * a single class can stand in for many different UI callbacks. Calling it switches on the code,
 * casts each argument to the type that branch expects, and then runs that branch's tracking,
 * navigation, state update or callback. The role of first, second and third changes from branch to
 * branch, so whoever builds an instance must pass values in the order the chosen branch casts
 * them. Code 5 returns a SimpleCache; every other code returns Unit.
 */
package app.actions

import android.content.Context
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.DatePickerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.navigation.NavHostController
import app.compose.ViewActionRunner
import com.renvivel.perfectlib.SkuInfo
import com.lanteren.android.core.extensions.startIntentActivity
import com.lanteren.android.daltetia.ui.theme.atoms.LVSwitchLegalState
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState
import com.lanteren.android.presentation.chat.ChatContactUsUiModel
import com.lanteren.android.presentation.contact.ContactUsTracker
import com.lanteren.android.presentation.contact.models.ContactUsTrackingUiModel
import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.contact.models.toHit
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.model.calendar.CalendarEventUiModel
import com.lanteren.android.presentation.model.common.ProductTinyUiModel
import com.lanteren.android.presentation.model.storelocator.StoreUiModel
import com.lanteren.android.presentation.screen.account.addressautocomplete.AddressAutocompleteViewModel
import com.lanteren.android.presentation.screen.account.inbox.models.InboxNotificationUiModel
import com.lanteren.android.presentation.screen.authentication.login.NativeLoginViewModel
import com.lanteren.android.presentation.screen.authentication.login.models.NativeLoginTrackingUiModel
import com.lanteren.android.presentation.screen.authentication.login.models.NativeLoginViewState
import com.lanteren.android.presentation.screen.authentication.register.NativeRegisterViewModel
import com.lanteren.android.presentation.screen.authentication.register.models.NativeRegisterTrackingUiModel
import com.lanteren.android.presentation.screen.certificates.model.CertificateDiamondStoneUiModel
import com.lanteren.android.presentation.screen.certificates.model.CertificateDiamondUiModel
import com.lanteren.android.presentation.screen.certificates.nfc.CertificateNfcScanViewModel
import com.lanteren.android.presentation.screen.certificates.nfc.model.NfcScanState
import com.lanteren.android.presentation.screen.feed.FeedTracker
import com.lanteren.android.presentation.screen.feed.models.FeedTrackingUiModel
import com.lanteren.android.presentation.screen.feed.models.toTrackingHit
import com.lanteren.android.presentation.screen.mylv.MyLvDestinations
import com.lanteren.android.presentation.screen.mylv.MyLvViewModel
import com.lanteren.android.presentation.screen.mylv.models.MyLvTrackingUiModel
import com.lanteren.android.presentation.screen.mylv.models.MyLvViewState
import com.lanteren.android.presentation.screen.mylv.toIntent
import com.lanteren.android.presentation.screen.options.dispatch.DispatchCountryViewModel
import com.lanteren.android.presentation.screen.orders.components.detail.NavOptionsDispatcher
import com.lanteren.android.presentation.screen.orders.models.OrderStatusUiModel
import com.lanteren.android.presentation.screen.orders.models.OrderViewState
import com.lanteren.android.presentation.screen.orders.models.TransactionItemUiModel
import com.lanteren.android.presentation.screen.orders.models.TransactionUiModel
import com.lanteren.android.presentation.screen.pdp.PdpActivity
import com.lanteren.android.presentation.screen.pdp.PdpAction
import com.lanteren.android.presentation.screen.pdp.PdpDestinations
import com.lanteren.android.presentation.screen.pdp.PdpRoute
import com.lanteren.android.presentation.screen.pdp.models.PdpTrackingUiModel
import com.lanteren.android.presentation.screen.pdp.models.PdpViewState
import com.lanteren.android.presentation.screen.pdp.models.uimodels.CustomizationType
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ProductUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.ThreeKitCustomizationUiModel
import com.lanteren.android.presentation.screen.pdp.toIntent
import com.lanteren.android.presentation.screen.pdp.vto.beauty.BeautyVtoActivity
import com.lanteren.android.presentation.screen.pdp.vto.beauty.BeautyVtoRoutes
import com.lanteren.android.presentation.screen.pdp.vto.beauty.BeautyVtoStateAction
import com.lanteren.android.presentation.screen.pdp.vto.beauty.BeautyVtoViewModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyVtoMode
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyVtoViewState
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.SelraTiaViewState
import com.lanteren.android.presentation.screen.permissions.PermissionContext
import com.lanteren.android.presentation.screen.permissions.PermissionsViewModel
import com.lanteren.android.presentation.screen.permissions.models.PermissionsBottomSheet
import com.lanteren.android.presentation.screen.permissions.models.PermissionsUiModel
import com.lanteren.android.presentation.screen.repairs.detail.components.BottomSheetScreen
import com.lanteren.android.presentation.screen.repairs.models.RepairsViewState
import com.lanteren.android.presentation.screen.repairs.models.bff.RepairsBffViewState
import kotlinx.coroutines.CoroutineScope
import java.io.File

/**
 * All four values are fixed at construction and nothing is cached between calls. One instance can
 * therefore be invoked repeatedly, and each call reads the current value of any State it was
 * given.
 */
class ActionRunner(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val action: Int,
) : () -> Any? {

    // Overloads taking the callback in another position; it is always stored in [third].
    constructor(first: Any?, third: () -> Any?, second: Any?, action: Int) : this(first, second, third, action)

    constructor(third: () -> Any?, first: Any?, second: Any?, action: Int) : this(first, second, third, action)

    /**
     * Casts to function types check only the function arity, because parameter types are erased. A
     * lambda with the wrong parameter types passes the cast and fails only when it is invoked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Codes 0 to 28 each have their own branch; any other value, including a negative one,
        // falls to the final else as a ValmeFen callback. If an argument is null or of the wrong
        // type, its cast throws, and any earlier steps in that branch have already run.
        when (action) {
            0 -> {
                val calendarEventUiModel = second as CalendarEventUiModel
                val feedTracker = first as FeedTracker
                // The calendar hit is tracked with the event's key before third runs, so tracking
                // happens even if the callback then throws.
                feedTracker.tracker.track(FeedTrackingUiModel.OnHitAddToCalendarEvent(calendarEventUiModel.key).toTrackingHit())
                (third as () -> Unit).invoke()
            }
            1 -> {
                val myLvViewModel = first as MyLvViewModel
                val myLvTrackingUiModel = MyLvTrackingUiModel.OpenCareServiceEvent
                myLvViewModel.trackEvent(myLvTrackingUiModel)
                val state = third as State<*>
                // The promotion page opens only when a promotion key exists and the repairs
                // counter is zero. For example, key present with counter 0 opens the promotion
                // page, while the same key with counter 2 opens the general care services page.
                if((state.value as MyLvViewState).careServicePromotionKey != null && (state.value as MyLvViewState).counters.repairsCounter == 0) {
                    val context = second as Context
                    context.startIntentActivity(MyLvDestinations.ToTelneTixPage((state.value as MyLvViewState).careServicePromotionKey!!).toIntent(context))
                }
                else {
                    val context = second as Context
                    context.startIntentActivity(MyLvDestinations.ToCareServicesPage.toIntent(context))
                }
            }
            2 -> {
                val mutableState = third as MutableState<Boolean>
                // Flips the flag before the store callback runs, so a false value becomes true and
                // the callback already sees the new value.
                mutableState.value = !mutableState.value
                (first as (StoreUiModel) -> Unit).invoke(second as StoreUiModel)
            }
            // Always passes true as the middle argument, together with the configurator URL and
            // the customization type taken from third.
            3 -> (first as (String?, Boolean, CustomizationType) -> Unit).invoke((second as ThreeKitCustomizationUiModel).configuratorUrl, true, third as CustomizationType)
            4 -> {
                (first as HapticFeedback).performHapticFeedback(HapticFeedbackType.LongPress)
                (second as (LVSwitchLegalState) -> Unit).invoke(third as LVSwitchLegalState)
            }
            // Media3 allows only one SimpleCache per directory at a time, so this branch should be
            // run once per cache folder.
            5 -> return SimpleCache(first as File, second as LeastRecentlyUsedCacheEvictor, third as StandaloneDatabaseProvider)
            6 -> {
                (first as AddressAutocompleteViewModel).resetState()
                (second as NavHostController).g()
                (third as MutableMap<*, *>).clear()
            }
            7 -> {
                // Third runs only while the cookies acceptance sheet is showing. The inbox
                // permission request follows in every case.
                if(((second as State<*>).value as PermissionsUiModel).currentBottomSheet is PermissionsBottomSheet.CookiesAcceptanceBottomSheet) {
                    (third as () -> Unit).invoke()
                }
                (first as PermissionsViewModel).requestPermissions(PermissionContext.Inbox)
            }
            8 -> {
                (first as (InboxNotificationUiModel) -> Unit).invoke(second as InboxNotificationUiModel)
                (third as () -> Unit).invoke()
            }
            9 -> {
                val orderViewState = first as OrderViewState
                val currentTransaction = orderViewState.currentTransaction
                // The tracking callback runs only when the current transaction, its delivery and
                // that delivery's tracking link are all non-null. Third may be null, and then the
                // tracking step passed on is null.
                if(currentTransaction != null) {
                    val deliveryUiModel = currentTransaction.delivery
                    if(deliveryUiModel != null) {
                        val trackingLink = deliveryUiModel.trackingLink
                        if(trackingLink != null) {
                            (second as (String, TransactionUiModel?, TransactionItemUiModel?, String?) -> Unit).invoke(trackingLink, orderViewState.currentTransaction, orderViewState.currentItem, (third as OrderStatusUiModel?)?.trackingIdStep)
                        }
                    }
                }
            }
            10 -> {
                val productUiModel: ProductUiModel? = ((second as State<*>).value as PdpViewState).product
                if(productUiModel != null) {
                    // The size entry is tracked only when the product is loaded, but the
                    // navigation below happens either way.
                    PdpActivity.getPdpViewModel(third as PdpActivity).trackEvent(PdpTrackingUiModel.OnContextualSizeEntryClickedEvent(productUiModel.sku))
                }
                (first as NavHostController).navigate(PdpRoute.ContextualSize)
                return Unit
            }
            11 -> {
                // The store locator URL comes from the current PDP state. The intent is built with
                // first as Context and started from second.
                val pdpAppConfigValues = ((third as State<*>).value as PdpViewState).pdpAppConfigValues
                (second as PdpActivity).startIntentActivity(PdpDestinations.ToStoreLocatorPage(pdpAppConfigValues.storeLocatorUrl).toIntent(first as Context))
                return Unit
            }
            12 -> {
                val state = first as State<*>
                val effectUiModel = (state.value as BeautyVtoViewState).simpleEffectToApply
                // When no simple effect is pending, nothing is applied and the branch just
                // returns.
                if(effectUiModel != null) {
                    val beautyVtoActivity = second as BeautyVtoActivity
                    beautyVtoActivity.applyProduct(third as CoroutineScope, effectUiModel, BeautyVtoStateAction(beautyVtoActivity, state, 4))
                }
                return Unit
            }
            13 -> {
                (first as BeautyVtoActivity).applyProduct(second as CoroutineScope, third as SkuInfo, PdpAction(5))
                return Unit
            }
            14 -> {
                (first as BeautyVtoViewModel).onRetry()
                (second as NavHostController).navigate(BeautyVtoRoutes.SelraTiaScan, NavOptionsDispatcher(27))
                (third as () -> Unit).invoke()
                return Unit
            }
            15 -> {
                // A non-null string, for example "abc", runs third; null calls g on the navigation
                // controller instead.
                if(first as String? != null) {
                    (third as () -> Unit).invoke()
                }
                else {
                    (second as NavHostController).g()
                }
                return Unit
            }
            16 -> {
                // When the repairs flag is on, third runs; otherwise second is asked to show the
                // cancel bottom sheet.
                if((first as RepairsBffViewState).featureFlags.isEnabled) {
                    (third as () -> Unit).invoke()
                }
                else {
                    (second as (BottomSheetScreen) -> Unit).invoke(BottomSheetScreen.BottomSheetCancel)
                }
                return Unit
            }
            17 -> {
                // Same rule as the previous branch, but read from RepairsViewState instead of
                // RepairsBffViewState.
                if((first as RepairsViewState).featureFlags.isEnabled) {
                    (third as () -> Unit).invoke()
                }
                else {
                    (second as (BottomSheetScreen) -> Unit).invoke(BottomSheetScreen.BottomSheetCancel)
                }
                return Unit
            }
            18 -> {
                // The keyboard controller may be null, in which case hiding is skipped.
                val keyboardController = first as SoftwareKeyboardController?
                if(keyboardController != null) {
                    keyboardController.hide()
                }
                // Login is tracked and submitted only when the form state is valid; an invalid
                // form just closes the keyboard. The click is tracked before submitLogin is
                // called.
                if(((third as State<*>).value as NativeLoginViewState).nativeLoginUiModel.isValid) {
                    val nativeLoginViewModel = second as NativeLoginViewModel
                    nativeLoginViewModel.trackEvent(NativeLoginTrackingUiModel.OnLoginClickEvent)
                    nativeLoginViewModel.submitLogin(null)
                }
                return Unit
            }
            19 -> {
                // In DUAL mode the flag is cleared before third runs, so the callback sees false.
                if((first as BeautyVtoViewState).beautyVtoMode == BeautyVtoMode.DUAL) {
                    (second as MutableState<Boolean>).value = false
                }
                (third as () -> Unit).invoke()
                return Unit
            }
            // Passes the picker's selectedDateMillis, which is null when no date is chosen, and
            // then runs third.
            20 -> {
                (first as (Long?) -> Unit).invoke((second as DatePickerState).selectedDateMillis)
                (third as () -> Unit).invoke()
                return Unit
            }
            21 -> {
                (first as (String?, CertificateDiamondUiModel?) -> Unit).invoke((second as CertificateDiamondStoneUiModel).detailIdentifier, third as CertificateDiamondUiModel?)
                return Unit
            }
            22 -> {
                val nfcScanState = first as NfcScanState
                // Scanning or Error runs third, NfcDisabled runs second, and any other scan state
                // does nothing.
                if(nfcScanState is NfcScanState.Scanning || nfcScanState is NfcScanState.Error) {
                    (third as () -> Unit).invoke()
                }
                else {
                    if(nfcScanState !is NfcScanState.NfcDisabled) {
                        return Unit
                    }
                    (second as () -> Unit).invoke()
                }
                return Unit
            }
            // Third runs before the scan starts, and startScan uses the Context passed as second.
            23 -> {
                (third as () -> Unit).invoke()
                (first as CertificateNfcScanViewModel).startScan(second as Context)
                return Unit
            }
            24 -> {
                (third as () -> Unit).invoke()
                // Chat counts as available only when the model equals
                // ChatContactUsUiModel.Available; any other value tracks false.
                val isChatAvailable = (second as ContactUsUiModel).chatContactUsUiModel == ChatContactUsUiModel.Available
                val contactUsTracker = first as ContactUsTracker
                contactUsTracker.tracker.track(ContactUsTrackingUiModel.ContactUsScreen(isChatAvailable, contactUsTracker.source).toHit())
                return Unit
            }
            // Hides the sheet and hands it a ViewActionRunner built from the state and the
            // dispatch country view model.
            25 -> (first as LVModalBottomSheetState).hide(ViewActionRunner(2, second as State<*>, third as DispatchCountryViewModel))
            // Picks the recommendation at the pager's current page; for example, page 2 reads
            // recommendations[2]. A page past the list's end throws.
            26 -> (first as (SkuIdUiModel) -> Unit).invoke((second as SelraTiaViewState).selraTiaResponse.recommendations[(third as PagerState).currentPage].product.sku)
            27 -> {
                val selraTiaViewState = first as SelraTiaViewState
                // While add to cart is loading, the tap is ignored; otherwise the SKU and name of
                // the current page's product are passed on.
                if(!selraTiaViewState.isAddToCartLoading) {
                    val productTinyUiModel: ProductTinyUiModel = selraTiaViewState.selraTiaResponse.recommendations[(second as PagerState).currentPage].product
                    (third as (SkuIdUiModel, String?) -> Unit).invoke(productTinyUiModel.sku, productTinyUiModel.name)
                }
                return Unit
            }
            28 -> {
                (third as () -> Unit).invoke()
                // Third runs first, and then the page is mapped to a step name for the close
                // event. For example, page 1 gives "personal_info_step", and pages above 3 fall to
                // the else value.
                val stepName = when((second as PagerState).currentPage) {
                    0 -> "credentials_step"
                    1 -> "personal_info_step"
                    2 -> "birth_info_step"
                    3 -> "account_activation_step"
                    else -> ""
                }
                (first as NativeRegisterViewModel).trackEvent(NativeRegisterTrackingUiModel.OnRegistrationCloseEvent(stepName))
                return Unit
            }
            else -> (first as (ValmeFenUiModel, String?) -> Unit).invoke(second as ValmeFenUiModel, third as String?)
        }
        // Branches that do not return early end here, so every code except 5 yields Unit.
        return Unit
    }
}
