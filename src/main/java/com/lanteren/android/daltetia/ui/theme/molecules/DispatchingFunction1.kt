/*
 * Packs thirteen one-argument callbacks into one class. The variant picks the branch, the five
 * constructor slots hold the values that branch captured, and invoke casts both the slots and its
 * argument to that branch's types on each call. Branches cover a keyboard action, appointment
 * modification, TextView and camera view factories, back stack restoration, cart approval, a
 * screenshot lifecycle effect, time slot list items, catalog and store clicks, and calendar
 * permission requests and their results. Several branches write into Ref holders that they share
 * with other callbacks, so a value set here can be read later by code holding the same holder.
 */
package com.lanteren.android.daltetia.ui.theme.molecules

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.Geocoder
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.text.method.MovementMethod
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import androidx.core.app.ActivityCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.internal.NavControllerImpl
import com.paypal.checkout.approve.Approval
import com.renvivel.perfectlib.CameraView
import com.renvivel.perfectlib.MakeupCam
import com.renvivel.perfectlib.SelraTia
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState
import com.lanteren.android.presentation.extensions.findActivity
import com.lanteren.android.presentation.lifecycle.observer.ScreenshotObserver
import com.lanteren.android.presentation.model.location.PlaceGeocodingUiModel
import com.lanteren.android.presentation.model.storelocator.StoreUiModel
import com.lanteren.android.presentation.screen.cart.NativeCartViewModel
import com.lanteren.android.presentation.screen.cart.models.CartPreviousScreen
import com.lanteren.android.presentation.screen.cart.models.NativeCartViewState
import com.lanteren.android.presentation.screen.catalog.components.CatalogRoutes
import com.lanteren.android.presentation.screen.catalog.models.CatalogViewState
import com.lanteren.android.presentation.screen.catalog.models.CategoryL1UiModel
import com.lanteren.android.presentation.screen.catalog.models.CategoryL2UiModel
import com.lanteren.android.presentation.screen.cyletra.models.TimeSlotUiModel
import com.lanteren.android.presentation.screen.feed.FeedViewModel
import com.lanteren.android.presentation.screen.feed.components.ensureCalendarPermission
import com.lanteren.android.presentation.screen.feed.models.CalendarEventData
import com.lanteren.android.presentation.screen.feed.models.FeedTrackingUiModel
import com.lanteren.android.presentation.screen.sydavia.SydaViaViewModel
import com.lanteren.android.presentation.screen.sydavia.components.requestCalendarPermissions
import com.lanteren.android.presentation.screen.sydavia.models.SydaViaCalendarEventData
import com.lanteren.android.presentation.screen.osa.OsaRoutes
import com.lanteren.android.presentation.screen.osa.form.contactinformation.OsaContactFormViewModel
import com.lanteren.android.presentation.screen.osa.form.storeselection.OsaLocationFormViewModel
import com.lanteren.android.presentation.screen.osa.form.storeselection.components.StoreAppointmentItems1
import com.lanteren.android.presentation.screen.osa.form.storeselection.components.StoreAppointmentItems3
import com.lanteren.android.presentation.screen.osa.form.storeselection.components.StoreAppointmentItems4
import com.lanteren.android.presentation.screen.osa.form.storeselection.models.OsaLocationFormViewState
import com.lanteren.android.presentation.screen.osa.list.OsaListViewModel
import com.lanteren.android.presentation.screen.osa.models.AppointmentTypeUiModel
import com.lanteren.android.presentation.screen.osa.models.OsaFormItemUiModel
import com.lanteren.android.presentation.screen.osa.models.OsaItemUiModel
import com.lanteren.android.presentation.screen.osa.reasons.OsaReasonsFormViewModel
import com.lanteren.android.presentation.screen.osa.tracking.OsaTrackingUiModel
import com.lanteren.android.presentation.screen.pdp.FindInStoreViewModel
import com.lanteren.android.presentation.screen.pdp.models.FindInStoreTrackingUiModel
import com.lanteren.android.presentation.screen.pdp.models.FindInStoreViewState
import com.lanteren.android.presentation.screen.pdp.vto.beauty.components.PerfectCameraSurfaceCallback
import com.lanteren.android.presentation.screen.pdp.vto.beauty.utils.CameraController
import com.lanteren.android.presentation.screen.plp.components.screens.PLPScreenOnDispose
import com.lanteren.android.presentation.screen.plp.components.subcomponents.DispatchLambda
import com.lanteren.android.presentation.screen.webview.WebViewActivity
import com.lanteren.android.presentation.utils.PermissionUtils
import com.lanteren.foundation.model.domain.extensions.validUrl
import quarovo.lambdas.DeferredActionCallback
import kotlin.jvm.internal.Ref

/**
 * Slots are cast only when their branch runs, so a slot of the wrong type goes unnoticed at
 * construction and fails with a cast error on the first invoke of that variant.
 */
class DispatchingFunction1(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val variant: Int,
) : (Any?) -> Any? {
    /**
     * Every branch returns Unit except variants 2, 4 and 7, which return the TextView, the
     * CameraView or the PLPScreenOnDispose they build.
     */
    override fun invoke(p1: Any?): Any? {
        when (variant) {
            0 -> {
                // The cast only asserts the argument type. The scope is not used further.
                p1 as KeyboardActionScope
                // Empty text makes the action a no-op: the keyboard stays up, focus is kept, the
                // callback is skipped and the flag is left unchanged. With one or more characters,
                // all four steps run in this order.
                if ((first as TextFieldValue).text.length > 0) {
                    // A null keyboard controller is tolerated. Hiding is then skipped, but focus
                    // is still cleared and the rest runs.
                    val controller = second as SoftwareKeyboardController?
                    if (controller != null) {
                        controller.hide()
                    }
                    (third as FocusManager).clearFocus()
                    (fourth as Function0<*>).invoke()
                    (fifth as MutableState<Boolean>).value = true
                }
                return Unit
            }
            1 -> {
                // Modifying an appointment first tracks the event, then prepares the reasons,
                // location and contact forms from the appointment, and navigates last, so the
                // forms hold their state before the location form opens.
                val appointment = p1 as OsaItemUiModel
                (first as OsaListViewModel).trackOsaEvent(
                    OsaTrackingUiModel.ModifyAppointmentEvent(
                        appointment.id,
                        appointment.storeInformation?.id ?: ""
                    )
                )
                val reason = appointment.reason
                val reasonsViewModel = second as OsaReasonsFormViewModel
                val locationViewModel = third as OsaLocationFormViewModel
                // A reason is selected and submitted only when the appointment carries one. The
                // submit flag comes from the location form's current view state, read at this
                // moment.
                if (reason != null) {
                    reasonsViewModel.selectReason(reason)
                    reasonsViewModel.submitSelection(
                        (locationViewModel.viewState.value as OsaLocationFormViewState).isAppointmentModification
                    )
                }
                val isVirtualStudioAppointment = appointment.isVirtualStudioAppointment
                // The same virtual studio flag both reopens the reasons step and is passed to the
                // contact form's loading state, so false leaves reasons closed and loading off.
                if (isVirtualStudioAppointment) {
                    reasonsViewModel.openReasons()
                }
                locationViewModel.selectStore(appointment)
                (fourth as OsaContactFormViewModel).setLoading(isVirtualStudioAppointment)
                (fifth as NavHostController).navigate(OsaRoutes.LocationForm)
                return Unit
            }
            2 -> {
                // Every styling slot is optional, and a null slot leaves that TextView property at
                // its default. Without layout params the view gets LinearLayout params of -1 by
                // -2, that is MATCH_PARENT width and WRAP_CONTENT height.
                val context = p1 as Context
                val view = TextView(context)
                val params = first as LinearLayout.LayoutParams?
                view.setLayoutParams(if (params == null) LinearLayout.LayoutParams(-1, -2) else params)
                val method = second as MovementMethod?
                if (method != null) {
                    view.setMovementMethod(method)
                }
                val gravity = third as Int?
                if (gravity != null) {
                    view.setGravity(gravity)
                }
                val truncateAt = fourth as TextUtils.TruncateAt?
                if (truncateAt != null) {
                    view.setEllipsize(truncateAt)
                }
                val fontId = fifth as Int?
                if (fontId != null) {
                    // The fifth slot is a font resource id, resolved through ResourcesCompat
                    // against the given context.
                    view.setTypeface(ResourcesCompat.getFont(context, fontId))
                }
                return view
            }
            3 -> {
                // The event key is written into the shared Ref before the permission request
                // starts, so the permission result branch, reading the same holder, tracks this
                // event's key.
                val eventData = p1 as SydaViaCalendarEventData
                (first as Ref.ObjectRef<String?>).element = eventData.key
                val viewModel = second as SydaViaViewModel
                // The callback built from the view model and event data is handed to
                // requestCalendarPermissions, along with the pending-action Ref and the launcher
                // from the fourth and fifth slots.
                val onPermissionGranted = DispatchLambda(13, viewModel, eventData)
                requestCalendarPermissions(
                    third as Context,
                    fourth as Ref.ObjectRef<Function0<Unit>>,
                    fifth as ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
                    onPermissionGranted,
                )
                return Unit
            }
            4 -> {
                // Each call builds a new CameraController and hands it to the third slot's
                // callback before the view is prepared. The same CameraView instance from the
                // fourth slot is returned every time.
                val context = p1 as Context
                val makeupCam = first as MakeupCam
                val selraTia = second as SelraTia
                val controller = CameraController(context, makeupCam, selraTia)
                (third as Function1<CameraController, Unit>).invoke(controller)
                val cameraView = fourth as CameraView
                // Detach the camera view from a previous parent before it is attached again
                val parent = cameraView.parent
                if (parent is ViewGroup) {
                    parent.removeView(cameraView)
                }
                // The surface callback is stored in the fifth Ref before it is registered on the
                // view's holder, so holders of that Ref can reach the exact callback that was
                // added.
                val surfaceCallback = PerfectCameraSurfaceCallback(controller)
                (fifth as Ref.ObjectRef<Any?>).element = surfaceCallback
                cameraView.holder.addCallback(surfaceCallback)
                return cameraView
            }
            5 -> {
                // The BooleanRef is set to true as soon as any entry is handled, even when the
                // entry is not found in the list.
                val entry = p1 as NavBackStackEntry
                (first as Ref.BooleanRef).element = true
                val entries = second as ArrayList<NavBackStackEntry>
                val index = entries.indexOf(entry)
                val restoredEntries: List<NavBackStackEntry>
                // The entries from the last handled position up to and including this entry are
                // passed on, and the position then moves past it. For example, with IntRef at 1
                // and the entry at index 3, subList(1, 4) yields entries 1 to 3 and IntRef becomes
                // 4.
                if (index != -1) {
                    val lastNavigatedIndex = third as Ref.IntRef
                    val end = index + 1
                    restoredEntries = entries.subList(lastNavigatedIndex.element, end)
                    lastNavigatedIndex.element = end
                } else {
                    // An entry missing from the list yields no restored entries and leaves the
                    // IntRef position unchanged.
                    restoredEntries = emptyList()
                }
                (fourth as NavControllerImpl).a(entry.destination, fifth as Bundle?, entry, restoredEntries)
                return Unit
            }
            6 -> {
                // Cart approval opens the order page only when the id extracted from the approval
                // passes validUrl. A null result ignores the approval, so nothing is launched.
                val approval = p1 as Approval
                val url = (first as NativeCartViewModel).extractOrderId(approval).validUrl()
                if (url != null) {
                    // The contact-us permission is read from the cart state current at approval
                    // time, not when this callback was built.
                    val canOpenContactUs = (fifth as State<NativeCartViewState>).value.contactUsUiModel
                        .canOpenContactUs
                    val intent = WebViewActivity.createIntent(
                        third as Context,
                        url,
                        previousScreen = fourth as CartPreviousScreen?,
                        canOpenContactUs = canOpenContactUs,
                    )
                    (second as ManagedActivityResultLauncher<Intent, *>).launch(intent)
                }
                return Unit
            }
            7 -> {
                // The screenshot observer is added to the lifecycle only when a screenshot
                // callback exists in the first slot.
                p1 as DisposableEffectScope
                val observer = third as ScreenshotObserver
                val onScreenshot = first as Function2<*, *, *>?
                val lifecycle = second as Lifecycle
                if (onScreenshot != null) {
                    lifecycle.addObserver(observer)
                }
                // The returned object gets the lifecycle and observer whether or not the observer
                // was added.
                return PLPScreenOnDispose(
                    lifecycle,
                    observer,
                    fourth as Function1<*, *>,
                    fifth as Function1<*, *>,
                )
            }
            8 -> {
                // Time slot rows are emitted only when an appointment type is chosen, the second
                // slot's store id equals the form item's store id, and the slot list for that type
                // is non-empty. Otherwise the scope receives nothing.
                val scope = p1 as LazyListScope
                val appointmentType = first as AppointmentTypeUiModel?
                if (appointmentType != null) {
                    val formItem = third as OsaFormItemUiModel
                    if ((second as String?) == formItem.storeId) {
                        // The when covers both appointment types. For example, IN_STORE with no
                        // in-store slots adds no rows, even if distant slots exist.
                        val empty = when (appointmentType) {
                            AppointmentTypeUiModel.IN_STORE -> formItem.inStoreSlots.isEmpty()
                            AppointmentTypeUiModel.DISTANT -> formItem.distantSlots.isEmpty()
                        }
                        if (!empty) {
                            val slots: List<TimeSlotUiModel> = formItem.getSlotsByType(appointmentType)
                            // A null key makes the lazy list key items by position.
                            // StoreAppointmentItems3 supplies the content type. The item content
                            // gets the slots, the form item, the optional selected slot from the
                            // fourth slot and the selection callback from the fifth slot.
                            scope.items(
                                slots.size,
                                null,
                                StoreAppointmentItems3(StoreAppointmentItems1.INSTANCE, slots),
                                ComposableLambdaKt.composableLambdaInstance(
                                    -632812321,
                                    true,
                                    StoreAppointmentItems4(
                                        slots,
                                        formItem,
                                        fourth as TimeSlotUiModel?,
                                        fifth as Function2<*, *, *>,
                                    ),
                                ) as Function4<LazyItemScope, Int, Composer, Int, Unit>,
                            )
                        }
                    }
                }
                return Unit
            }
            9 -> {
                // The first-level title is found by matching the fifth slot's id against the
                // catalog's category list. When nothing matches, the tracking callback gets an
                // empty first title.
                val categoryL2 = p1 as CategoryL2UiModel
                val categoryL1 = (first as CatalogViewState).catalog.categoryList
                    .firstOrNull { it.id == (fifth as String?) }
                val categoryL1Title = categoryL1?.title ?: ""
                (second as (String, String, String) -> Unit).invoke(
                    categoryL1Title,
                    categoryL2.title,
                    categoryL2.id,
                )
                // Route ids come from the fourth slot's category, while the tracked title comes
                // from the id lookup above.
                val parentCategory = fourth as CategoryL1UiModel
                val navController = third as NavHostController
                // Categories with themes open the QuaroVo route. All others open an L3 list using
                // the first redirection entry's plpId, or an empty id when the redirection list is
                // empty.
                if (categoryL2.hasThemes) {
                    navController.navigate(
                        CatalogRoutes.QuaroVo(
                            parentCategory.id,
                            categoryL2.id,
                            categoryL2.title,
                        )
                    )
                } else {
                    navController.navigate(
                        CatalogRoutes.L3Plp(
                            parentCategory.id,
                            categoryL2.id,
                            categoryL2.redirection.categoryList.firstOrNull()?.plpId ?: "",
                            categoryL2.title,
                        )
                    )
                }
                return Unit
            }
            10 -> {
                // A store click first tracks the driving-direction event with the second slot's
                // value and a null second field, then recomputes the distance.
                val store = p1 as StoreUiModel
                val event = FindInStoreTrackingUiModel.ClickOnUseDrivingDirectionEvent(second as String?, null)
                val viewModel = first as FindInStoreViewModel
                viewModel.trackFindInStoreEvent(event)
                // A new Geocoder is built on each click using the locale from the current view
                // state, and the place value is read from its state at click time.
                val geoCoderLocale = (fourth as State<FindInStoreViewState>).value.inAppDispatch.geoCoderLocale
                val context = third as Context
                viewModel.updateStoreDistance(
                    Geocoder(context, geoCoderLocale),
                    store,
                    (fifth as MutableState<PlaceGeocodingUiModel>).value,
                )
                return Unit
            }
            11 -> {
                // Matches variant 3 for the feed screen. The key goes into the shared Ref first,
                // and a callback over the feed view model and event data goes to
                // ensureCalendarPermission.
                val eventData = p1 as CalendarEventData
                (first as Ref.ObjectRef<String?>).element = eventData.key
                val viewModel = second as FeedViewModel
                val onPermissionGranted = DeferredActionCallback(3, viewModel, eventData)
                ensureCalendarPermission(
                    third as Context,
                    fourth as Ref.ObjectRef<Function0<Unit>>,
                    fifth as ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
                    onPermissionGranted,
                )
                return Unit
            }
            else -> {
                // Receives the permission request result map. It counts as granted only when no
                // value is false, so an empty map counts as granted too. For example, one true and
                // one false entry takes the denied path.
                val permissions = p1 as Map<*, *>
                val anyDenied = permissions.containsValue(false)
                val viewModel = first as FeedViewModel
                val keyRef = second as Ref.ObjectRef<*>
                // On grant, the key held in the second Ref is tracked, and the pending action held
                // in the third Ref is then invoked. That action is the one a request branch stored
                // before the dialog was shown.
                if (!anyDenied) {
                    viewModel.trackFeedEvent(
                        FeedTrackingUiModel.OnAuthorizeCalendarPermissionEvent(keyRef.element as String?)
                    )
                    ((third as Ref.ObjectRef<*>).element as Function0<*>).invoke()
                } else {
                    // On any denial the bottom sheet in the fourth slot is hidden first. Only the
                    // first calendar permission is checked for the rationale.
                    LVModalBottomSheetState.hideSilently(fourth as LVModalBottomSheetState)
                    val context = fifth as Context
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            context.findActivity() as Activity,
                            PermissionUtils.CALENDAR_PERMISSIONS.first() as String
                        )
                    ) {
                        // The permission was permanently denied: send the user to the app settings
                        val activity = context.findActivity()
                        if (activity != null) {
                            // Opens the system settings page for this app, identified by a package
                            // URI built from the context's own package name. Nothing opens when no
                            // activity can be found from the context.
                            val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                            intent.setData(Uri.fromParts("package", context.getPackageName(), null))
                            activity.startActivity(intent)
                        }
                    } else {
                        // When a rationale can still be shown, the refusal is only tracked with
                        // the stored key, and no settings page opens.
                        viewModel.trackFeedEvent(
                            FeedTrackingUiModel.OnRefuseCalendarPermissionEvent(keyRef.element as String?)
                        )
                    }
                }
                return Unit
            }
        }
    }
}
