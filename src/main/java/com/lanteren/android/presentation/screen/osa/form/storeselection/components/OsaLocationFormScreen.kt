/*
 * Draws the appointment location form: a scaffold with a top bar, a lazy list of form content, a
 * footer of action buttons, an optional modal bottom sheet and a loading overlay.
 * OsaLocationFormScreen keeps no state of its own. It reads OsaLocationFormViewState and
 * OsaReasonsFormViewState and passes every user action to the callbacks it receives, so the caller
 * owns all changes. AppointmentDetailsCard shows the location and date fields, then one
 * StoreAppointmentItem per store. In each item the user picks an appointment type, then a time
 * slot, and both choices call back with the store id or the whole store item.
 * OsaLocationFormFooter shows the next button and the reason-confirm button from the same two
 * states.
 */
package com.lanteren.android.presentation.screen.osa.form.storeselection.components

import com.lanteren.android.presentation.screen.options.dispatch.models.inAppDispatchMock
import com.lanteren.android.daltetia.ui.theme.atoms.LVButtonGroupItem
import com.lanteren.android.presentation.utils.DateTimeUtils
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import app.ui.remember.accentColor
import app.ui.remember.contentIntenseColor
import app.ui.remember.invertContentIntenseColor
import app.ui.remember.surfaceExtraLightColor

import app.ui.remember.borderThinColor
import app.ui.remember.clipRadius8
import app.ui.remember.surfaceLightColor
import com.lanteren.android.R
import com.lanteren.android.daltetia.components.LeftToRightProviderLayout
import com.lanteren.android.daltetia.components.components.LVLoadingOverlay
import com.lanteren.android.daltetia.components.components.LVRadioButtonBlock
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.atoms.textfield.LVReadOnlyTextField
import com.lanteren.android.daltetia.ui.theme.molecules.LVSnackbar
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.daltetia.ui.theme.templates.LVErrorView
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheet
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState
import com.lanteren.android.presentation.screen.cyletra.models.TimeSlotUiModel
import com.lanteren.android.presentation.screen.osa.form.storeselection.models.OsaLocationFormViewState
import com.lanteren.android.presentation.screen.osa.models.AppointmentTypeUiModel
import com.lanteren.android.presentation.screen.osa.models.OsaFormItemUiModel
import com.lanteren.android.presentation.screen.osa.reasons.models.OsaReasonUiModel
import com.lanteren.android.presentation.screen.osa.reasons.models.OsaReasonsFormViewState
import com.lanteren.foundation.model.domain.extensions.hasItems
import com.lanteren.foundation.resources.phrase.CoreR

import java.time.LocalDate

/**
 * Builds the details card from the view state alone. The location field is always shown. The date
 * field appears only once stores have been located. The store blocks come from
 * viewState.appointmentList, so the caller's list order is the order on screen. Taps on the fields
 * and selections inside the store blocks are all passed to the given callbacks.
 */
@Composable
internal fun AppointmentDetailsCard(
    viewState: OsaLocationFormViewState,
    onGetAvailableDates: () -> Unit,
    openPlaceSearch: () -> Unit,
    onTrackCalendarDisplay: () -> Unit,
    onSelectAppointmentType: (storeId: String, AppointmentTypeUiModel) -> Unit,
    onSelectTimeSlot: (timeSlot: TimeSlotUiModel, storeDetails: OsaFormItemUiModel) -> Unit,
) {
    // The padding sits in the chain before the background, so the 16-spacing margin on start, top
    // and end stays outside the tinted surface. No bottom padding is added here, so whatever comes
    // next in the list sets the gap below.
    Column(
        modifier =
            clipRadius8(
                LVAppDalteTiaTheme,
                Modifier
                    .padding(
                        start = LVAppDalteTiaTheme.spacings.spacing16,
                        top = LVAppDalteTiaTheme.spacings.spacing16,
                        end = LVAppDalteTiaTheme.spacings.spacing16,
                    ).fillMaxWidth(),
            ).background(color = LVAppDalteTiaTheme.surfaceExtraLightColor),
    ) {
        // Header strip on the accent colour. The title inside it is marked as a heading for
        // accessibility services.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(color = LVAppDalteTiaTheme.accentColor),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(id = CoreR.string.osa_creation_details),
                modifier =
                    Modifier
                        .padding(all = LVAppDalteTiaTheme.spacings.spacing16)
                        .withSemanticsId("osa_appointmentDetailsTitle_text")
                        .semantics { heading() },
                color = LVAppDalteTiaTheme.invertContentIntenseColor,
                style = LVAppDalteTiaTheme.typography.labelMRegular,
            )
        }

        Column(
            modifier = Modifier.padding(all = LVAppDalteTiaTheme.spacings.spacing16),
        ) {
            Text(
                text = stringResource(id = CoreR.string.osa_creation_form_step_1_subtitle),
                modifier = Modifier.withSemanticsId("osa_appointmentDetailsDescription_text"),
                color = LVAppDalteTiaTheme.contentIntenseColor,
                style = LVAppDalteTiaTheme.typography.bodyS,
            )

            // In virtual studio mode the field shows the fixed online store name, is disabled and
            // has no search icon, so it cannot open place search. Otherwise it shows the geocoded
            // address, or an empty value while userGeocodedLocation or its address is null.
            LVReadOnlyTextField(
                value =
                    if (viewState.isVirtualStudioMode) {
                        stringResource(id = CoreR.string.global_virtual_online_store_name)
                    } else {
                        viewState.userGeocodedLocation?.address.orEmpty()
                    },
                modifier =
                    Modifier
                        .padding(top = LVAppDalteTiaTheme.spacings.spacing16)
                        .fillMaxWidth()
                        .withSemanticsId("osa_appointmentDetailsLocation_textfield"),
                enabled = !viewState.isVirtualStudioMode,
                label = stringResource(id = CoreR.string.osa_creation_form_step_1_search_location),
                // The read-only field reports a tap as focus.
                onFocus = openPlaceSearch,
                icon = if (!viewState.isVirtualStudioMode) LVAppDalteTiaTheme.icons.search else null,
            )

            // The date picker is offered only when viewState.locatedStoreList.hasItems() is true,
            // so a user must first have located stores before choosing a date.
            if (viewState.locatedStoreList.hasItems()) {
                // The shown value is the preformatted date from the view state and is empty until
                // a date is selected.
                LVReadOnlyTextField(
                    value = viewState.selectedDateFormatted.orEmpty(),
                    modifier =
                        Modifier
                            .padding(top = LVAppDalteTiaTheme.spacings.spacing16)
                            .fillMaxWidth()
                            .withSemanticsId("osa_appointmentDate_textfield"),
                    label = stringResource(id = CoreR.string.osa_calendar_title),
                    onFocus = {
                        onGetAvailableDates.invoke()
                        onTrackCalendarDisplay()
                    },
                    icon = LVAppDalteTiaTheme.icons.calendar,
                )
            }
        }

        // Each store item gets the same selection values. The id and type comparisons inside
        // StoreAppointmentItem decide which single store shows as checked.
        viewState.appointmentList.forEach { storeItem ->
            StoreAppointmentItem(
                item = storeItem,
                selectedStoreId = viewState.selectedStoreId,
                selectedAppointmentType = viewState.selectedAppointmentType,
                selectedTimeSlot = viewState.selectedTimeSlot,
                onSelectAppointmentType = onSelectAppointmentType,
                onSelectTimeSlot = onSelectTimeSlot,
            )
        }
    }
}

/**
 * Preview of the footer alone, using a view state built only from inAppDispatchMock and a default
 * reasons state. Neither button shows unless those defaults hold time slots or an expanded reason
 * list.
 */
@Composable
@Preview
private fun OsaFormScreenPreview() {
    LVAppDalteTiaTheme {
        OsaLocationFormFooter(
            viewState = OsaLocationFormViewState(inAppDispatch = inAppDispatchMock),
            reasonViewState = OsaReasonsFormViewState(),
            onNextClicked = {},
            onReasonConfirmClicked = {},
        )
    }
}

/**
 * Same footer preview with the reason list expanded. The confirm button appears only if the
 * default osaLocationFeatureFlags of OsaLocationFormViewState enable reasons.
 */
@Composable
@Preview
private fun OsaFormScreenReasonOpenPreview() {
    LVAppDalteTiaTheme {
        OsaLocationFormFooter(
            viewState = OsaLocationFormViewState(inAppDispatch = inAppDispatchMock),
            reasonViewState = OsaReasonsFormViewState(isExpanded = true),
            onNextClicked = {},
            onReasonConfirmClicked = {},
        )
    }
}

/**
 * Two independent animated buttons. Each one's visibility comes from the view states, so both can
 * be shown at once when time slots exist and the reason list is expanded with reasons enabled.
 */
@Composable
private fun OsaLocationFormFooter(
    viewState: OsaLocationFormViewState,
    reasonViewState: OsaReasonsFormViewState,
    onNextClicked: () -> Unit,
    onReasonConfirmClicked: () -> Unit,
) {
    // The next button appears as soon as viewState.storeTimeSlotList has any slot. It becomes
    // clickable only when canPrebook is true, so it can be visible but disabled.
    androidx.compose.animation.AnimatedVisibility(
        visible = viewState.storeTimeSlotList.isNotEmpty(),
        enter =
            slideInVertically(
                initialOffsetY = { height -> -height },
            ),
        exit =
            slideOutVertically(
                animationSpec =
                    tween(
                        durationMillis = 150,
                        easing = FastOutLinearInEasing,
                    ),
                targetOffsetY = { height -> -height },
            ),
    ) {
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(color = LVAppDalteTiaTheme.surfaceExtraLightColor)
                    .navigationBarsPadding(),
            contentAlignment = Alignment.TopStart,
        ) {
            // Bottom padding of 24 spacing, placed above the navigation bar inset applied on the
            // Box, keeps the button off the system bar.
            LVButton(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            start = LVAppDalteTiaTheme.spacings.spacing16,
                            top = LVAppDalteTiaTheme.spacings.spacing8,
                            end = LVAppDalteTiaTheme.spacings.spacing16,
                            bottom = LVAppDalteTiaTheme.spacings.spacing24,
                        ).withSemanticsId("osa_appointmentDetailNext_button"),
                configuration = LVAppDalteTiaTheme.buttons.primary,
                text = stringResource(id = CoreR.string.dr_card1_cta_next),
                enabled = viewState.canPrebook,
                onClick = onNextClicked,
            )
        }
    }

    // Shown only while the reason list is expanded and the reasons feature flag is on. Turning the
    // flag off hides the button even with the list expanded.
    androidx.compose.animation.AnimatedVisibility(
        visible = reasonViewState.isExpanded && viewState.osaLocationFeatureFlags.isReasonsEnabled,
        enter =
            slideInVertically(
                initialOffsetY = { height -> -height },
            ),
        exit =
            slideOutVertically(
                animationSpec =
                    tween(
                        durationMillis = 150,
                        easing = FastOutLinearInEasing,
                    ),
                targetOffsetY = { height -> -height },
            ),
    ) {
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .background(color = LVAppDalteTiaTheme.surfaceExtraLightColor)
                    .navigationBarsPadding(),
            contentAlignment = Alignment.TopStart,
        ) {
            // Enabled only once a reason is selected, so the confirm callback never runs with
            // selectedReason null while reasons are enabled.
            LVButton(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            start = LVAppDalteTiaTheme.spacings.spacing16,
                            top = LVAppDalteTiaTheme.spacings.spacing8,
                            end = LVAppDalteTiaTheme.spacings.spacing16,
                            bottom = LVAppDalteTiaTheme.spacings.spacing24,
                        ).withSemanticsId("osa_reasonConfirm_button"),
                configuration = LVAppDalteTiaTheme.buttons.primary,
                text = stringResource(id = CoreR.string.osa_creation_reason_confirm),
                enabled = reasonViewState.selectedReason != null && viewState.osaLocationFeatureFlags.isReasonsEnabled,
                onClick = onReasonConfirmClicked,
            )
        }
    }
}

/**
 * Stateless entry point: every state is passed in and every action is passed out. The sheet
 * visibility and which sheet is shown come from the caller through bottomSheetState and
 * bottomSheetScreen, and openSheet and closeSheet only report the request.
 */
@Composable
fun OsaLocationFormScreen(
    viewState: OsaLocationFormViewState,
    bottomSheetState: LVModalBottomSheetState,
    bottomSheetScreen: OsaLocationFormBottomSheetScreen?,
    openSheet: (OsaLocationFormBottomSheetScreen?) -> Unit,
    closeSheet: () -> Unit,
    closeSheetThenExit: () -> Unit,
    reasonViewState: OsaReasonsFormViewState,
    snackbarHostState: SnackbarHostState,
    onBackPressed: () -> Unit,
    onNextClicked: () -> Unit,
    onSelectAppointmentType: (storeId: String, AppointmentTypeUiModel) -> Unit,
    onSelectTimeSlot: (timeSlot: TimeSlotUiModel, storeDetails: OsaFormItemUiModel) -> Unit,
    onGetAvailableDates: () -> Unit,
    onDateSelected: (day: LocalDate) -> Unit,
    openPlaceSearch: () -> Unit,
    onReasonModifyClicked: () -> Unit,
    onReasonConfirmClicked: () -> Unit,
    onReasonSelected: (OsaReasonUiModel) -> Unit,
    onTrackDateSelection: () -> Unit,
    onTrackCalendarDisplay: () -> Unit,
    onTrackNoDateAvailable: () -> Unit,
) {
    // The full-screen error needs both an error flag and virtual studio mode from the reasons
    // state. For example, with viewState.isError true but reasonViewState.isVirtualStudioMode
    // false, the result is false, and the list and footer stay on screen.
    val showGlobalError = (reasonViewState.isError || viewState.isError) && reasonViewState.isVirtualStudioMode

    // Only the system back goes through this check. The top bar's back arrow calls onBackPressed
    // directly.
    BackHandler(onBack = {
        // During a modification, back first asks through the abort sheet.
        if (viewState.isAppointmentModification) {
            openSheet(OsaLocationFormBottomSheetScreen.OsaModificationAbortBottomSheet)
        } else {
            onBackPressed()
        }
    })

    // While the global error shows, the footer is left out of the bottom bar and the error view
    // replaces the list. The snackbar host stays in both cases.
    Scaffold(
        topBar = {
            LVStandardTopBar(
                title = stringResource(id = CoreR.string.mylv_dashboard_osa),
                onBackClick = onBackPressed,
            )
        },
        bottomBar = {
            if (!showGlobalError) {
                OsaLocationFormFooter(
                    viewState = viewState,
                    reasonViewState = reasonViewState,
                    onNextClicked = onNextClicked,
                    onReasonConfirmClicked = onReasonConfirmClicked,
                )
            }
        },
        snackbarHost = { LVSnackbar(snackbarHostState = snackbarHostState) },
    ) { innerPadding ->
        if (showGlobalError) {
            // The error view gets the same snackbar host state the scaffold uses.
            LVErrorView(
                modifier = Modifier.padding(innerPadding),
                state = snackbarHostState,
                description = stringResource(id = CoreR.string.error_generic),
            )
        } else {
            // The list content comes from OsaLocationLazyListContent, which receives both view
            // states and the callbacks. It must return a LazyListScope builder for LazyColumn to
            // accept it.
            LazyColumn(
                modifier =
                    Modifier
                        .fillMaxSize()
                        .background(color = surfaceLightColor(LVAppDalteTiaTheme, currentComposer, 0))
                        .padding(innerPadding),
                content =
                    OsaLocationLazyListContent(
                        viewState = viewState,
                        reasonViewState = reasonViewState,
                        onReasonSelected = onReasonSelected,
                        onReasonModifyClicked = onReasonModifyClicked,
                        onReasonConfirmClicked = onReasonConfirmClicked,
                        onGetAvailableDates = onGetAvailableDates,
                        openPlaceSearch = openPlaceSearch,
                        onTrackDateSelection = onTrackDateSelection,
                        openSheet = openSheet,
                        onSelectAppointmentType = onSelectAppointmentType,
                        onSelectTimeSlot = onSelectTimeSlot,
                    ),
            )
        }
        // The sheet is composed only while bottomSheetState.showBottomSheet is true, so its
        // content is removed from composition whenever the sheet is hidden.
        if (bottomSheetState.showBottomSheet) {
            // Sheet content reads the loading flag, the available dates and the selected date from
            // viewState. Confirming the abort of a modification is wired to closeSheetThenExit
            // rather than closeSheet.
            LVModalBottomSheet(
                closeContentDescription = stringResource(id = CoreR.string.alt_close),
                sheetState = bottomSheetState,
                content = {
                    // With no screen chosen the sheet stays empty.
                    bottomSheetScreen?.let { screen ->
                        OsaLocationFormBottomSheetLayout(
                            inAppDispatch = viewState.inAppDispatch,
                            bottomSheetScreen = screen,
                            isLoading = viewState.isLoading,
                            dates = viewState.availableDateList,
                            date = viewState.selectedDate,
                            onCloseBottomSheet = closeSheet,
                            onDateSelected = onDateSelected,
                            onTrackNoDateAvailable = onTrackNoDateAvailable,
                            onTrackCalendarDisplay = onTrackCalendarDisplay,
                            onAbortModificationConfirmed = closeSheetThenExit,
                        )
                    }
                },
            )
        }
    }

    // Only the reasons state drives this overlay. viewState.isLoading is passed to the bottom
    // sheet instead and does not cover the screen.
    if (reasonViewState.isLoading) {
        LVLoadingOverlay()
    }
}

/**
 * Draws one store block: divider, name, address, phone, up to two appointment-type radio buttons
 * and a horizontal row of time slots. A store counts as selected only when selectedStoreId equals
 * item.storeId, so choices made on another store never check anything here.
 */
@Composable
private fun StoreAppointmentItem(
    item: OsaFormItemUiModel,
    selectedStoreId: String?,
    selectedAppointmentType: AppointmentTypeUiModel?,
    selectedTimeSlot: TimeSlotUiModel?,
    onSelectAppointmentType: (storeId: String, AppointmentTypeUiModel) -> Unit,
    onSelectTimeSlot: (timeSlot: TimeSlotUiModel, storeDetails: OsaFormItemUiModel) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // The divider on top of each block also separates the first store from the fields above
        // it.
        HorizontalDivider(
            modifier =
                Modifier.padding(
                    start = LVAppDalteTiaTheme.spacings.spacing16,
                    top = LVAppDalteTiaTheme.spacings.spacing16,
                    end = LVAppDalteTiaTheme.spacings.spacing16,
                    bottom = LVAppDalteTiaTheme.spacings.spacing32,
                ),
            color = borderThinColor(LVAppDalteTiaTheme, currentComposer, 0),
        )

        Text(
            text = item.name,
            modifier =
                Modifier
                    .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing16)
                    .withSemanticsId("osa_appointmentStoreName_text"),
            color = LVAppDalteTiaTheme.contentIntenseColor,
            style = LVAppDalteTiaTheme.typography.headingS,
        )

        // The address string fills the resource's format with address first and address2 second.
        // If the format holds fewer placeholders than two, the extra arguments are ignored.
        val address = stringResource(id = R.string.osa_store_address_format).format(item.address, item.address2)
        Text(
            text = address,
            modifier =
                Modifier
                    .padding(
                        start = LVAppDalteTiaTheme.spacings.spacing16,
                        top = LVAppDalteTiaTheme.spacings.spacing16,
                        end = LVAppDalteTiaTheme.spacings.spacing16,
                    ).withSemanticsId("osa_appointmentStoreAddress_text"),
            color = LVAppDalteTiaTheme.contentIntenseColor,
            style = LVAppDalteTiaTheme.typography.bodyS,
        )

        // The phone text is placed inside LeftToRightProviderLayout.
        LeftToRightProviderLayout {
            Text(
                text = item.phone,
                modifier =
                    Modifier
                        .padding(
                            start = LVAppDalteTiaTheme.spacings.spacing16,
                            top = LVAppDalteTiaTheme.spacings.spacing8,
                            end = LVAppDalteTiaTheme.spacings.spacing16,
                        ).withSemanticsId("osa_appointmentStorePhoneNum_text"),
                color = LVAppDalteTiaTheme.contentIntenseColor,
                style = LVAppDalteTiaTheme.typography.labelXSRegular,
            )
        }

        // The in-store option appears only if the store has in-store slots. It is checked only
        // when both this store and the IN_STORE type are the current selection.
        AnimatedVisibility(
            visible = item.inStoreSlots.isNotEmpty(),
            modifier = Modifier.padding(top = LVAppDalteTiaTheme.spacings.spacing16),
        ) {
            LVRadioButtonBlock(
                modifier = Modifier.withSemanticsId("osa_appointmentInStore_radio"),
                title = stringResource(id = CoreR.string.osa_appointment_form_instore_cta),
                checked = selectedStoreId == item.storeId && selectedAppointmentType == AppointmentTypeUiModel.IN_STORE,
                onChecked = { onSelectAppointmentType(item.storeId, AppointmentTypeUiModel.IN_STORE) },
                semanticsId = "osa_appointmentInStore_text",
            )
        }

        // The virtual option appears only if the store has distant slots, and is enabled under the
        // same condition.
        AnimatedVisibility(
            visible = item.distantSlots.isNotEmpty(),
            modifier = Modifier.padding(top = LVAppDalteTiaTheme.spacings.spacing16),
        ) {
            LVRadioButtonBlock(
                modifier = Modifier.withSemanticsId("osa_appointmentVirtual_radio"),
                title = stringResource(id = CoreR.string.osa_appointment_form_virtual_cta),
                enabled = item.distantSlots.isNotEmpty(),
                checked = selectedStoreId == item.storeId && selectedAppointmentType == AppointmentTypeUiModel.DISTANT,
                onChecked = { onSelectAppointmentType(item.storeId, AppointmentTypeUiModel.DISTANT) },
                semanticsId = "osa_appointmentVirtual_text",
            )
        }

        // The slot row is always drawn, either with real slots or with disabled placeholders, so
        // its height does not depend on the selection.
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(LVAppDalteTiaTheme.spacings.spacing8),
        ) {
            // True only for this store with a type of IN_STORE or DISTANT. A null type, or any
            // other type value, leaves the store unselected.
            val isStoreSelected =
                selectedStoreId == item.storeId &&
                    (
                        selectedAppointmentType == AppointmentTypeUiModel.IN_STORE ||
                            selectedAppointmentType == AppointmentTypeUiModel.DISTANT
                    )

            // With spacedBy, the zero-width spacer adds one spacing8 gap before the first button.
            // The matching spacer at the end adds one after the last button.
            item {
                Spacer(modifier = Modifier.width(0.dp))
            }

            // Any type other than IN_STORE, including null, falls back to distantSlots. That case
            // only matters when isStoreSelected is true.
            val slots = if (selectedAppointmentType == AppointmentTypeUiModel.IN_STORE) item.inStoreSlots else item.distantSlots

            // Real buttons need both a selection on this store and at least one slot. For example,
            // if store A is selected with IN_STORE and has 4 in-store slots, it shows 4 buttons.
            if (isStoreSelected && slots.isNotEmpty()) {
                // Each label is the slot's GMT start time converted with the store's own time
                // zone. A button shows as selected when the slot equals selectedTimeSlot, and
                // tapping it passes the whole store item along with the slot.
                items(items = slots) { timeSlot ->
                    LVButtonGroupItem(
                        text = DateTimeUtils.formatTimeFromGmt(timeSlot.gmtStartTime, item.storeTimeZone),
                        selected = timeSlot == selectedTimeSlot,
                        onClick = { onSelectTimeSlot(timeSlot, item) },
                    )
                }
            } else {
                // Placeholder buttons while no slot list is available for the selection
                val itemsCount = if (isStoreSelected) 1 else 3
                // Placeholder count: 1 when this store is selected but has no slots for the chosen
                // type, and 3 when the store is not selected. In the same list as store A above,
                // an unselected store B shows 3 disabled dashes.
                items(count = itemsCount) {
                    LVButtonGroupItem(
                        text = "-",
                        selected = false,
                        onClick = {},
                        enabled = false,
                    )
                }
            }

            // The trailing spacer mirrors the leading one, so the last button also ends one
            // spacing8 gap from the row's end.
            item {
                Spacer(modifier = Modifier.width(0.dp))
            }
        }
    }
}
