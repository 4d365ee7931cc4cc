/*
 * Bundles many unrelated UI and background actions into one callable object. The selector integer
 * chooses a branch of invoke, and the four untyped slots primary, secondary, callback and extra
 * carry the values that the branch casts back to concrete types. Each branch expects a fixed type
 * in each slot, so the constructor used and the argument order must match the selector; a mismatch
 * only shows up as a ClassCastException when invoke runs. Most branches run side effects such as
 * analytics hits, navigation, intents and state flips, and return Unit. Selectors 6, 8 and 18
 * build and return objects, and selector 1 returns null after starting foreground work. A private
 * reflective helper at the end reads the work-runtime internals that selector 1 needs.
 */
package app.actions

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import androidx.navigation.navOptions
import androidx.work.ForegroundInfo
import androidx.work.impl.foreground.SystemForegroundService
import androidx.work.impl.model.generationalId
import androidx.work.impl.utils.WorkForegroundUpdater
import androidx.work.impl.foreground.ForegroundProcessor
import androidx.work.impl.model.WorkSpecDao
import com.lanteren.android.presentation.extensions.hideKeyboard
import com.kizitonwose.calendar.compose.heatmapcalendar.HeatMapCalendarState
import com.kizitonwose.calendar.compose.weekcalendar.WeekCalendarState
import com.lanteren.android.core.extensions.launchIntent
import com.lanteren.android.core.extensions.startIntentActivity
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState
import com.lanteren.android.domain.usecase.plp.GetProductPLPUseCase
import com.lanteren.android.domain.usecase.plp.GetSkusPLPUseCase
import com.lanteren.android.domain.usecase.wishlist.IsProductInWishlistUseCase
import com.lanteren.android.presentation.chat.ChatContactUsUiModel
import com.lanteren.android.presentation.contact.ContactUsTracker
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.contact.models.ContactUsTrackingUiModel
import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.contact.models.toHit
import com.lanteren.android.presentation.extensions.takeScreenshot
import com.lanteren.android.presentation.extensions.findActivity
import com.lanteren.android.presentation.model.calendar.CalendarEventUiModel
import com.lanteren.android.presentation.screen.feed.FeedTracker
import com.lanteren.android.presentation.screen.feed.models.FeedTrackingUiModel
import com.lanteren.android.presentation.screen.feed.models.toTrackingHit
import com.lanteren.android.presentation.screen.filter.ProductFilterTrackingUIModel
import com.lanteren.android.presentation.screen.filter.ProductFilterViewModel
import com.lanteren.android.presentation.screen.telnetix.TelneTixViewModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixTrackingUiModel
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixType
import com.lanteren.android.presentation.screen.options.optoutprivacymenu.OptOutPrivacyMenuViewModel
import com.lanteren.android.presentation.screen.options.optoutprivacymenu.models.OptOutPrivacyMenuTrackingUiModel
import com.lanteren.android.presentation.screen.options.optoutprivacymenu.models.OptOutPrivacyMenuViewState
import com.lanteren.android.presentation.screen.orders.components.detail.NavOptionsDispatcher
import com.lanteren.android.presentation.screen.osa.OsaActivity
import com.lanteren.android.presentation.screen.osa.OsaDestinations
import com.lanteren.android.presentation.screen.osa.OsaRoutes
import com.lanteren.android.presentation.screen.osa.toIntent
import com.lanteren.android.presentation.screen.osa.form.storeselection.OsaLocationFormViewModel
import com.lanteren.android.presentation.screen.osa.reasons.OsaReasonsFormViewModel
import com.lanteren.android.presentation.screen.pdp.PdpViewModel
import com.lanteren.android.presentation.screen.pdp.RouteSerializerProvider
import com.lanteren.android.presentation.screen.pdp.components.PdpBottomSheetType
import com.lanteren.android.presentation.screen.pdp.models.PdpTrackingUiModel
import com.lanteren.android.presentation.screen.pdp.models.PdpViewState
import com.lanteren.android.presentation.screen.pdp.vto.beauty.BeautyVtoActivity
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.BeautyVtoViewState
import com.lanteren.android.presentation.screen.plp.models.PLPTrackingUiModel
import com.lanteren.android.presentation.screen.plp.models.PSPTrackingUIModel
import com.lanteren.android.presentation.screen.plp.models.StoreModeContentUIModel
import com.lanteren.android.presentation.screen.plp.viewmodels.PLPStoreModeViewModel
import com.lanteren.android.presentation.screen.plp.viewmodels.PSPViewModel
import com.lanteren.android.presentation.screen.plp.viewmodels.PSPViewState
import com.lanteren.android.presentation.screen.plp.viewmodels.features.PLPFiltersViewState
import com.lanteren.android.presentation.screen.plp.viewmodels.features.PLPStoreModeViewState
import com.lanteren.android.presentation.screen.plp.viewmodels.impl.PLPSkusViewModelImpl
import com.lanteren.android.presentation.screen.services.ServicesDestinations
import com.lanteren.android.presentation.screen.services.ServicesViewModel
import com.lanteren.android.presentation.screen.services.models.ServicesTrackingUiModel
import com.lanteren.android.presentation.screen.services.models.ServicesViewState
import com.lanteren.android.presentation.screen.services.toIntent
import com.lanteren.android.presentation.screen.storemode.models.StoreModeViewState
import com.lanteren.android.presentation.screen.webview.WebViewRouter
import com.lanteren.android.presentation.utils.AccessibilityUtils
import com.lanteren.foundation.resources.phrase.CoreR
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.util.UUID
import kotlinx.coroutines.CoroutineScope

/**
 * Shared no-argument action; [selector] picks which behaviour [invoke] runs
 * with the captured values.
 */
class ActionDispatcher(
    val primary: Any?,
    val secondary: Any?,
    val callback: Any?,
    val extra: Any?,
    val selector: Int,
) : () -> Any? {

    /**
     * Lets callers pass extra before a callback typed as () -> Unit; the arguments are reordered
     * so that callback still lands in the third slot, where invoke reads it.
     */
    constructor(
        primary: Any?,
        secondary: Any?,
        extra: Any?,
        callback: () -> Unit,
        selector: Int,
    ) : this(primary, secondary, callback, extra, selector)

    /**
     * Takes the callback in second position and reorders it into the third slot; primary,
     * secondary and extra keep their meaning.
     */
    constructor(
        primary: Any?,
        callback: () -> Unit,
        secondary: Any?,
        extra: Any?,
        selector: Int,
    ) : this(primary, secondary, callback, extra, selector)

    /**
     * Fixes the selector at 2, so this form always yields the bottom-sheet branch: the sheet goes
     * to primary and the two compared states go to secondary and extra.
     */
    constructor(
        callback: () -> Unit,
        primary: LVModalBottomSheetState,
        secondary: MutableState<*>,
        extra: MutableState<*>,
    ) : this(primary, secondary, callback, extra, 2)

    /**
     * The suppression covers the casts to function types and to MutableState<Boolean>; their
     * generic arguments are erased, so the JVM cannot check them when the cast runs.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Any selector outside 0 to 20, negatives included, falls through to the final contact-us
        // branch rather than failing.
        return when (selector) {
            0 -> {
                val event = primary as CalendarEventUiModel
                val tracker = secondary as FeedTracker
                // The comparison with true treats null the same as false, so an event with an
                // unknown calendar status takes the cancel path.
                if (event.isAlreadyInCalendar == true) {
                    val item = event.key
                    // The hit is sent before the callback runs, so the removal is tracked even if
                    // the callback throws.
                    tracker.tracker.sendHit(FeedTrackingUiModel.OnHitRemoveFromCalendarEvent(item).toTrackingHit())
                    (callback as () -> Unit).invoke()
                } else {
                    val item = event.key
                    tracker.tracker.sendHit(FeedTrackingUiModel.OnHitCancelEvent(item).toTrackingHit())
                    (extra as () -> Unit).invoke()
                }
                // The explicit Unit makes the branch's value Unit rather than whatever the last
                // call returned.
                Unit
            }
            1 -> {
                // Slot layout for this branch: the updater, the work's UUID, the ForegroundInfo to
                // show, and a Context used to reach the service.
                val updater = primary as WorkForegroundUpdater
                val workId = secondary as UUID
                val foregroundInfo = callback as ForegroundInfo
                val context = extra as Context
                // The work spec is looked up by the UUID's string form, which is the same string
                // later passed to startForeground.
                val workSpecId = workId.toString()
                // The updater's fields are package-private in the served work-runtime, so they are read reflectively.
                val workSpec = (updater.packageField("mWorkSpecDao") as WorkSpecDao).getWorkSpec(workSpecId)
                // An unknown id (null spec) or a spec already in a finished state aborts with an
                // exception before the foreground processor is touched, so no foreground is
                // started for work that has already ended.
                if (workSpec == null || workSpec.state.isFinished) {
                    throw IllegalStateException(
                        "Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result."
                    )
                }
                (updater.packageField("mForegroundProcessor") as ForegroundProcessor).startForeground(workSpecId, foregroundInfo)
                // The generational id pairs the spec id with its generation, and both go into the
                // intent so the notify request names this exact run of the work.
                val generationalId = workSpec.generationalId()
                // The intent is explicit, targeting SystemForegroundService by class, and carries
                // the notification, its id and its service type as extras.
                val intent = Intent(context, SystemForegroundService::class.java)
                intent.action = "ACTION_NOTIFY"
                intent.putExtra("KEY_NOTIFICATION_ID", foregroundInfo.notificationId)
                intent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", foregroundInfo.foregroundServiceType)
                intent.putExtra("KEY_NOTIFICATION", foregroundInfo.notification)
                intent.putExtra("KEY_WORKSPEC_ID", generationalId.workSpecId)
                intent.putExtra("KEY_GENERATION", generationalId.generation)
                // startService runs only after startForeground, so the processor already tracks
                // this work by the time the service receives the notify intent.
                context.startService(intent)
                // This branch returns null rather than Unit.
                null
            }
            2 -> {
                // The check is identity (===), not equals: when both states hold the same
                // instance, including both null, the callback runs; otherwise the bottom sheet is
                // shown.
                if ((secondary as MutableState<*>).value === (extra as MutableState<*>).value) {
                    (callback as () -> Unit).invoke()
                } else {
                    (primary as LVModalBottomSheetState).show()
                }
                Unit
            }
            3 -> {
                val activity = primary as OsaActivity
                // If no view has focus, currentFocus is null and a null token is passed to
                // hideKeyboard.
                activity.hideKeyboard(activity.currentFocus?.windowToken)
                // Only an explicit true (a guest user) triggers registration; null or false falls
                // through to navigating to the list.
                if (activity.osaContactFormViewModel.viewState.value.isGuestUser == true) {
                    // With the CID flag on, registration prefills from the account status.
                    if (activity.osaContactFormViewModel.viewState.value.isOsaCidEnabled) {
                        // The three reads go through viewState.value separately, so each one sees
                        // the state current at that moment.
                        val accountStatus = activity.osaContactFormViewModel.viewState.value.accountStatus
                        // cid becomes null when accountStatus is null, and the prefilled-email
                        // destination is still launched with that null.
                        val cid = accountStatus?.cid
                        // The prefilled flow launches through the secondary launcher, while the
                        // plain register page uses the callback launcher, so each flow's result
                        // comes back to its own handler.
                        OsaDestinations.ToRegisterWithPrefilledEmailPage(cid).toIntent(activity)
                            .launchIntent(secondary as ManagedActivityResultLauncher<Intent, ActivityResult>)
                    } else {
                        OsaDestinations.ToRegisterPage.toIntent(activity)
                            .launchIntent(callback as ManagedActivityResultLauncher<Intent, ActivityResult>)
                    }
                } else {
                    // The navigation options come from applying NavOptionsDispatcher(6) to the
                    // options builder.
                    val options = navOptions { NavOptionsDispatcher(6)(this) }
                    (extra as NavHostController).navigate(OsaRoutes.List, options)
                }
                Unit
            }
            4 -> {
                val reasonsModel = primary as OsaReasonsFormViewModel
                // Submission needs both enabled input and a selected reason; if either is missing,
                // the action acts as back navigation.
                if (reasonsModel.viewState.value.isInputEnabled && reasonsModel.viewState.value.selectedReason != null) {
                    // The location form's appointment-modification flag is forwarded, so the
                    // submission knows whether it modifies an existing appointment.
                    reasonsModel.submitSelection((secondary as OsaLocationFormViewModel).viewState.value.isAppointmentModification)
                } else {
                    val navController = extra as NavHostController
                    // With a previous entry on the stack, it pops back; when this form is the only
                    // entry, the callback handles leaving instead.
                    if (navController.previousBackStackEntry != null) {
                        navController.popBackStack()
                    } else {
                        (callback as () -> Unit).invoke()
                    }
                }
                Unit
            }
            5 -> {
                // The effect is read from the state at invoke time, not when the dispatcher was
                // built.
                val effect = ((callback as State<*>).value as BeautyVtoViewState).simpleEffectToApply
                val activity = primary as BeautyVtoActivity
                if (effect != null) {
                    // The RouteSerializerProvider(5) instance is created only when there is an
                    // effect to apply, and it is invoked from the completion lambda given to
                    // applyProduct.
                    val onApplied = RouteSerializerProvider(5)
                    activity.applyProduct(extra as CoroutineScope, effect) { onApplied.invoke() }
                }
                // The title is set whether or not an effect was applied, and it is set right after
                // applyProduct is launched, not after that call completes.
                val lookTitle = (secondary as Context).getString(CoreR.string.look_title)
                activity.title = lookTitle
                Unit
            }
            // Builds a new heat-map calendar state from the three YearMonth slots and the
            // DayOfWeek, in slot order, with null as the last argument; each invoke returns a
            // fresh instance.
            6 -> HeatMapCalendarState(primary as YearMonth, secondary as YearMonth, callback as YearMonth, extra as DayOfWeek, null)
            7 -> {
                (primary as OptOutPrivacyMenuViewModel).trackEvent(OptOutPrivacyMenuTrackingUiModel.OnContactUsEvent)
                // findActivity can yield null, for example for a context that wraps no activity;
                // then no web view opens, but the contact-us event has already been tracked.
                val activity = (secondary as Context).findActivity()
                if (activity != null) {
                    // The URL is read from the state at invoke time and passed to openWebView
                    // together with the literal false.
                    val contactUsUrl = ((extra as State<*>).value as OptOutPrivacyMenuViewState).contactUsUrl
                    (callback as WebViewRouter).openWebView(activity, contactUsUrl, false)
                }
                Unit
            }
            // Same pattern as selector 6 with LocalDate slots: returns a new week calendar state
            // on each call.
            8 -> WeekCalendarState(primary as LocalDate, secondary as LocalDate, callback as LocalDate, extra as DayOfWeek, null)
            9 -> {
                (primary as ServicesViewModel).trackScreen(ServicesTrackingUiModel.RequestRepairEvent)
                val state = extra as State<*>
                val repairCounter = (state.value as ServicesViewState).repairCounter
                val context = secondary as Context
                // Cases in order: a counter of 0 with a promotion key opens the promotion page;
                // otherwise a connected user opens care services; otherwise the welcome page
                // opens. For example, counter 0 with a null key and a connected user goes to care
                // services, and counter 3 with no user goes to welcome.
                if (repairCounter == 0 && (state.value as ServicesViewState).careServicePromotionKey != null) {
                    val careServicePromotionKey = (state.value as ServicesViewState).careServicePromotionKey!!
                    val intent = ServicesDestinations.ToTelneTixPage(careServicePromotionKey).toIntent(context)
                    // toIntent can return null, in which case nothing is started for that case.
                    if (intent != null) {
                        intent.startIntentActivity(context)
                    }
                } else if ((state.value as ServicesViewState).isUserConnected) {
                    val intent = ServicesDestinations.ToCareServicesPage.toIntent(context)
                    if (intent != null) {
                        intent.startIntentActivity(context)
                    }
                } else {
                    val intent = ServicesDestinations.ToWelcomePage.toIntent(context)
                    if (intent != null) {
                        // Only the welcome page is launched through the result launcher, so its
                        // outcome returns to the caller; the other pages are started directly.
                        intent.launchIntent(callback as ManagedActivityResultLauncher<Intent, ActivityResult>)
                    }
                }
                Unit
            }
            10 -> {
                (extra as MutableState<Boolean>).value = true
                val context = primary as Context
                val loadingStatus = context.getString(CoreR.string.alt_loading_status)
                AccessibilityUtils.announce(context, loadingStatus)
                (secondary as (Any?) -> Any?).invoke(callback)
                Unit
            }
            11 -> {
                val model = primary as ContactUsUiModel
                val hasChatNotification = model.hasChatNotification
                val tracker = secondary as ContactUsTracker
                // With a pending chat notification, the callback runs and a single icon-click hit
                // with true is sent; otherwise extra runs, then a screen hit and an icon-click hit
                // with false are sent, in that order.
                if (hasChatNotification) {
                    (callback as () -> Unit).invoke()
                    tracker.tracker.sendHit(
                        ContactUsTrackingUiModel.OnIconClickEvent(true, tracker.origin).toHit()
                    )
                } else {
                    (extra as () -> Unit).invoke()
                    // Chat counts as available only when the model equals Available; any other
                    // chat state reports false.
                    val isChatAvailable = model.chatContactUsUiModel == ChatContactUsUiModel.Available
                    val analyticsTracker = tracker.tracker
                    analyticsTracker.sendHit(
                        ContactUsTrackingUiModel.ContactUsScreen(isChatAvailable, tracker.origin).toHit()
                    )
                    analyticsTracker.sendHit(
                        ContactUsTrackingUiModel.OnIconClickEvent(false, tracker.origin).toHit()
                    )
                }
                Unit
            }
            12 -> {
                // For example, with isError false, the callback runs and secondary becomes true,
                // while extra is left unchanged; with isError true, both flags become true and the
                // callback is skipped.
                val isErrorState = (primary as StoreModeViewState).isError
                if (!isErrorState) {
                    (callback as () -> Unit).invoke()
                }
                (secondary as MutableState<Boolean>).value = true
                if (isErrorState) {
                    (extra as MutableState<Boolean>).value = true
                }
                Unit
            }
            13 -> {
                (primary as (Any?) -> Any?).invoke(null)
                val event = TelneTixTrackingUiModel.ShareButtonClickEvent(
                    callback as String,
                    extra as TelneTixType,
                )
                (secondary as TelneTixViewModel).trackArticle(event)
                Unit
            }
            14 -> {
                (extra as MutableState<Boolean>).value = true
                val event = TelneTixTrackingUiModel.OnExpandedPlayerOpenEvent(
                    secondary as String,
                    callback as TelneTixType,
                )
                (primary as TelneTixViewModel).trackArticle(event)
                Unit
            }
            15 -> {
                val model = primary as PLPStoreModeViewModel
                // When filters are hidden, the branch does nothing at all, not even tracking.
                if (model.filtersViewState.value.showFilters) {
                    val rmsCode = model.rmsCode
                    // The store code is sent only when the current content is STORE; any other
                    // content sends null as rmsParam.
                    val storeCode = if (((callback as State<*>).value as PLPStoreModeViewState).content
                        == StoreModeContentUIModel.STORE
                    ) rmsCode else null
                    model.trackPlp(PLPTrackingUiModel.FilterClick)
                    val trackingPageName = model.trackingPageName
                    val event = ProductFilterTrackingUIModel.OnFiltersOpenedEvent(trackingPageName)
                    val filterViewModel = secondary as ProductFilterViewModel
                    filterViewModel.trackEvent(event)
                    val state = extra as State<*>
                    val currentFilterKey = (state.value as PLPFiltersViewState).currentFilterKey
                    filterViewModel.loadFilterList(
                        categoryId = currentFilterKey ?: "",
                        sortId = (state.value as PLPFiltersViewState).sortId,
                        isSearch = false,
                        rmsParam = storeCode,
                    )
                }
                Unit
            }
            16 -> {
                (primary as PSPViewModel).trackPsp(PSPTrackingUIModel.FilterClick)
                // The filter-open event gets null for its argument here, where the listing branch
                // passes its tracking page name.
                val event = ProductFilterTrackingUIModel.OnFiltersOpenedEvent(null)
                val filterViewModel = secondary as ProductFilterViewModel
                filterViewModel.trackEvent(event)
                val currentQuery = ((callback as State<*>).value as PSPViewState).currentQuery
                // A null current query becomes an empty string, so the search load always receives
                // a non-null query.
                val query = currentQuery ?: ""
                val state = extra as State<*>
                filterViewModel.loadFilterList(
                    categoryId = (state.value as PLPFiltersViewState).currentFilterKey,
                    sortId = (state.value as PLPFiltersViewState).sortId,
                    searchQuery = query,
                    isSearch = true,
                )
                Unit
            }
            17 -> {
                val activity = primary as AppCompatActivity
                // The decor view and the window both come from the same activity; the screenshot
                // is taken of that window.
                val decorView = activity.window.decorView
                val window = activity.window
                val tag = callback as String
                val onResult = extra as (Any?) -> Any?
                val onEvent = secondary as (Any?, Any?) -> Any?
                // The decor view is captured for the window; the event handler gets the capture
                // and the tag, then the result handler gets the tag.
                decorView.takeScreenshot(window) { capture ->
                    onEvent(capture, tag)
                    onResult(tag)
                }
                Unit
            }
            // Returns the delegate created from the three use cases and the view model; unlike
            // most branches, the result is the value of invoke.
            18 -> PLPSkusViewModelImpl.createSkusDelegate(
                getSkusPLPUseCase = primary as GetSkusPLPUseCase,
                getProductPLPUseCase = secondary as GetProductPLPUseCase,
                isProductInWishlistUseCase = callback as IsProductInWishlistUseCase,
                viewModel = extra as PLPSkusViewModelImpl,
            )
            19 -> {
                val customizations = primary as PdpBottomSheetType.MultipleCustomizations
                // The previous type decides which cancel event is tracked, while the new type
                // below is what gets applied.
                val previousCustomizationType = customizations.previousCustomizationType
                val trackEvent = secondary as (Any?) -> Any?
                // Only the hot-stamping and perfume-engraving types have a cancel event
                when (previousCustomizationType.ordinal) {
                    2 -> trackEvent.invoke(PdpTrackingUiModel.OnCancelHotstampingBottomSheetConfirmEvent)
                    3 -> trackEvent.invoke(PdpTrackingUiModel.OnCancelPerfumeEngravingBottomSheetConfirmEvent)
                }
                // The URL and the new type go to extra first, and only then does the callback run,
                // so the customization is handed over before the closing action.
                val url = customizations.url
                val customizationType = customizations.customizationType
                (extra as (Any?, Any?) -> Any?).invoke(url, customizationType)
                (callback as () -> Unit).invoke()
                Unit
            }
            20 -> {
                // The flag is read at invoke time: when set, the cancel sheet is tracked and
                // opened through secondary; otherwise the callback runs straight away.
                if (((extra as State<*>).value as PdpViewState).shouldShowCancelProductCustomizationBottomSheet) {
                    (primary as PdpViewModel).trackPdpEvent(PdpTrackingUiModel.OnCancelProductCustomizationBottomSheetOpenEvent)
                    (secondary as (Any?) -> Any?).invoke(PdpBottomSheetType.CancelProductCustomization)
                } else {
                    (callback as () -> Unit).invoke()
                }
                Unit
            }
            else -> {
                // Reached for every selector not matched above, so it doubles as the default
                // action.
                val state1 = primary as ContactUsUiModel
                // With a chat notification, secondary opens chat directly; otherwise the callback
                // receives whether chat is available, and extra opens the contact-us sheet, in
                // that order.
                if (state1.hasChatNotification) {
                    (secondary as (Any?) -> Any?).invoke(ContactUsMethod.Chat)
                } else {
                    (callback as (Any?) -> Any?).invoke(state1.chatContactUsUiModel == ChatContactUsUiModel.Available)
                    (extra as (Any?) -> Any?).invoke(PdpBottomSheetType.ContactUs)
                }
                Unit
            }
        }
    }
}

// Reads a package-private field of the served work-runtime's updater by name.
private fun WorkForegroundUpdater.packageField(name: String): Any? =
    WorkForegroundUpdater::class.java.getDeclaredField(name).apply { isAccessible = true }.get(this)
