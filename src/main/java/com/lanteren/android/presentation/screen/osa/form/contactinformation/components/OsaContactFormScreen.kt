/*
 * Builds the Compose screen where a user enters contact details to confirm a store appointment,
 * and the modal bottom sheet that follows from it. The screen holds no state of its own beyond the
 * details card's expand flag: the view states come in as parameters, and every user action goes
 * out through a callback. The layout goes in order: an optional reason picker, the appointment
 * details card, and then either the guest flow (email check card, then the full guest form) or the
 * logged-in form. Each form's field edits are tagged with a FormTypeUiModel before being
 * forwarded. The bottom sheet is drawn only while the sheet state says so. Its button callbacks
 * send a tracking hit first and then delegate.
 */
package com.lanteren.android.presentation.screen.osa.form.contactinformation.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.ui.remember.paddingSpacing16
import app.ui.remember.surfaceLightColor
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVLinkPrimary
import com.lanteren.android.daltetia.ui.theme.molecules.LVSnackbar
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheet
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.screen.account.profile.AccountStatusValueUiModel
import com.lanteren.android.presentation.screen.dynamicform.model.field.section.FormSectionTypeUiModel
import com.lanteren.android.presentation.screen.osa.form.contactinformation.models.OsaContactFormViewState
import com.lanteren.android.presentation.screen.osa.form.storeselection.components.OsaReasonItemComposable
import com.lanteren.android.presentation.screen.osa.models.FormTypeUiModel
import com.lanteren.android.presentation.screen.osa.models.OsaItemUiModel
import com.lanteren.android.presentation.screen.osa.reasons.models.OsaReasonUiModel
import com.lanteren.android.presentation.screen.osa.reasons.models.OsaReasonsFormViewState
import com.lanteren.android.presentation.screen.osa.tracking.OsaTrackingUiModel
import com.lanteren.android.presentation.utils.DateTimeUtils
import com.lanteren.foundation.model.domain.extensions.capitalizeFirst
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.resources.phrase.CoreR
import app.ui.remember.accentColor
import app.ui.remember.contentIntenseColor
import app.ui.remember.contentSubtleColor
import app.ui.remember.invertContentIntenseColor
import app.ui.remember.surfaceExtraLightColor
/**
 * Stateless screen entry point. Visibility is driven only by viewState, reasonViewState,
 * bottomSheetState and screen. Confirming an appointment always forwards
 * reasonViewState.selectedReason as read at click time, which may be null.
 */
@Composable
internal fun OsaContactFormScreen(
    viewState: OsaContactFormViewState,
    reasonViewState: OsaReasonsFormViewState,
    snackBarHostState: SnackbarHostState,
    bottomSheetState: LVModalBottomSheetState,
    screen: OsaContactFormBottomSheetScreen?,
    onBackPressed: () -> Unit,
    onLogInClicked: () -> Unit,
    onCancelClicked: () -> Unit,
    onOpenPrivacyPolicy: () -> Unit,
    onConnectedGuestUpdateClicked: () -> Unit,
    onReasonModifyClicked: () -> Unit,
    onReasonSelected: (OsaReasonUiModel) -> Unit,
    onAddToCalendarClicked: (InAppDispatch, OsaItemUiModel) -> Unit,
    onCreateAnAccountClicked: () -> Unit,
    onReplaceThisAppointmentClicked: () -> Unit,
    onGoToYourAppointmentsClicked: () -> Unit,
    onManageAppointmentsClicked: () -> Unit,
    closeSheet: () -> Unit,
    onFieldUpdated: (
        formType: FormTypeUiModel,
        sectionType: FormSectionTypeUiModel,
        value: Any?,
    ) -> Unit,
    checkAccountStatus: (sectionType: FormSectionTypeUiModel) -> Unit,
    resetAccountStatus: () -> Unit,
    onConfirmAppointment: (OsaReasonUiModel?) -> Unit,
    sendTrackingHit: (OsaTrackingUiModel) -> Unit,
) {
    // In the column's modifier chain, background comes before padding, so the colour also fills
    // the area under the inner padding. consumeWindowInsets follows padding(innerPadding) so that
    // imePadding does not add again the insets the Scaffold already applied. verticalScroll comes
    // last, so the scroll viewport is the padded area above the keyboard.
    Scaffold(
        topBar = {
            LVStandardTopBar(
                title = stringResource(id = CoreR.string.mylv_dashboard_osa),
                onBackClick = onBackPressed,
            )
        },
        snackbarHost = {
            LVSnackbar(snackbarHostState = snackBarHostState)
        },
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(surfaceLightColor(LVAppDalteTiaTheme, currentComposer, 0))
                .padding(innerPadding)
                .consumeWindowInsets(paddingValues = innerPadding)
                .imePadding()
                .padding(horizontal = LVAppDalteTiaTheme.spacings.spacing16)
                .verticalScroll(rememberScrollState()),
        ) {
            // Fixed top gap before the first card, whichever branch is shown.
            Spacer(Modifier.height(height = LVAppDalteTiaTheme.dimens.dimens24))
            // Comparing with true means only an explicit true shows the reason picker; false, or
            // null if the type allows it, hides it.
            if (viewState.isReasonsEnabled == true) {
                // The reason item reads reasonViewState rather than viewState, so reason selection
                // is kept apart from the contact form state.
                OsaReasonItemComposable(
                    modifier = Modifier.padding(bottom = LVAppDalteTiaTheme.spacings.spacing16),
                    viewState = reasonViewState,
                    onReasonModifyClicked = onReasonModifyClicked,
                    onReasonSelected = onReasonSelected,
                )
            }
            // The details card's modify link goes to two places. Guests go to
            // onConnectedGuestUpdateClicked. Everyone else goes through onBackPressed, which is
            // the same action as the top bar's back arrow.
            AppointmentDetailsCard(
                state = viewState,
                onCancelClicked = {
                    if (viewState.isGuestUser == true) onConnectedGuestUpdateClicked() else onBackPressed()
                },
            )

            // Guest branch: the account check card is always shown first, and the full guest form
            // depends on its result.
            if (viewState.isGuestUser == true) {
                // Email edits are tagged GUEST_USER_EMAIL. Checking and resetting the account
                // status are passed straight through, so the status shown next comes back only
                // through a new viewState.
                OsaGuestAccountCheckingCard(
                    viewState = viewState,
                    onFieldUpdated = { sectionType, value ->
                        onFieldUpdated(FormTypeUiModel.GUEST_USER_EMAIL, sectionType, value)
                    },
                    onAccountStatusCheckRequested = checkAccountStatus,
                    onUpdateEmailRequested = resetAccountStatus,
                )
                // The guest form appears only after a status exists and is not ACTIVATED. With no
                // status yet (null accountStatus or status) it stays hidden, with ACTIVATED it
                // stays hidden, and with any other value it expands in. The second read of
                // accountStatus.status compiles without a safe call because the first check
                // smart-casts accountStatus to non-null.
                AnimatedVisibility(
                    visible = viewState.accountStatus?.status != null && viewState.accountStatus.status != AccountStatusValueUiModel.ACTIVATED,
                ) {

                    // Guest form fields are tagged GUEST_USER_MAIN, which keeps them apart from
                    // the email field above, although both use the same onFieldUpdated.
                    OsaGuestContactFormCard(
                        viewState = viewState,
                        onFieldUpdated = { sectionType, value ->
                            onFieldUpdated(FormTypeUiModel.GUEST_USER_MAIN, sectionType, value)
                        },
                        onConfirmAppointment = {
                            onConfirmAppointment(
                                reasonViewState.selectedReason,
                            )
                        },
                        onOpenPrivacyPolicy = onOpenPrivacyPolicy,
                    )
                }
            } else {
                // Logged-in branch: a single form whose edits are tagged LOGGED_USER, with no
                // account check step.
                OsaContactFormCard(
                    viewState = viewState,
                    onFieldUpdated = { sectionType, value ->
                        onFieldUpdated(FormTypeUiModel.LOGGED_USER, sectionType, value)
                    },
                    confirmAppointment = { onConfirmAppointment(reasonViewState.selectedReason) },
                )
            }
        }
    }
    // The sheet sits outside the Scaffold, so it draws over the whole screen. Dismissing it by
    // gesture or with the close button calls closeSheet, and the caller must then clear
    // showBottomSheet.
    if (bottomSheetState.showBottomSheet) {
        LVModalBottomSheet(
            modifier = Modifier,
            closeContentDescription = stringResource(CoreR.string.alt_close),
            onDismissRequest = closeSheet,
            sheetState = bottomSheetState,
        ) {
            // When screen is null the sheet still opens but has an empty body.
            screen?.let {
                // The replace-appointment text comes from currentOnGoingOsa, the confirmation date
                // from createdAppointment, and the place name from appointment. Any of these can
                // be null. Each tracking event carries isAppointmentModification, so the same
                // button is reported differently for a new booking and for a change.
                // Add-to-calendar sends its hit even when createdAppointment is null, but forwards
                // the click only when it is non-null. Keep-current only closes the sheet.
                OsaContactFormBottomSheetLayout(
                    inAppDispatch = viewState.inAppDispatch,
                    bottomSheetScreen = it,
                    replaceAppointmentPlace = viewState.currentOnGoingOsa?.storeInformation?.name,
                    replaceAppointmentDate = viewState.currentOnGoingOsa?.localStoreStartDateTime,
                    isModification = viewState.isAppointmentModification,
                    appointmentDate = viewState.createdAppointment?.localStoreStartDateTime,
                    appointmentPlace = viewState.appointment?.name,
                    onLogInClicked = onLogInClicked,
                    onCancelClicked = onCancelClicked,
                    onCloseBottomSheet = closeSheet,
                    onAddToCalendarClicked = {
                        sendTrackingHit(OsaTrackingUiModel.BottomSheetAddCalendarClickedEvent(viewState.isAppointmentModification))
                        viewState.createdAppointment?.let { appointment ->
                            onAddToCalendarClicked(viewState.inAppDispatch, appointment)
                        }
                    },
                    onManageAppointmentsClicked = {
                        sendTrackingHit(OsaTrackingUiModel.BottomSheetManageAppointmentClickedEvent(viewState.isAppointmentModification))
                        onManageAppointmentsClicked()
                    },
                    onCreateAnAccountClicked = {
                        sendTrackingHit(OsaTrackingUiModel.BottomSheetCreateAccountClickedEvent(viewState.isAppointmentModification))
                        onCreateAnAccountClicked()
                    },
                    onKeepCurrentAppointmentClicked = {
                        sendTrackingHit(OsaTrackingUiModel.BottomSheetCancelKeepPreviousAppointmentClickedEvent(viewState.isAppointmentModification))
                        closeSheet()
                    },
                    onReplaceThisAppointmentClicked = {
                        sendTrackingHit(OsaTrackingUiModel.BottomSheetReplaceAppointmentClickedEvent(viewState.isAppointmentModification))
                        onReplaceThisAppointmentClicked()
                    },
                    onGoToYourAppointmentsClicked = {
                        sendTrackingHit(OsaTrackingUiModel.BottomSheetGoToAppointmentClickedEvent(viewState.isAppointmentModification))
                        onGoToYourAppointmentsClicked()
                    },
                )
            }
        }
    }
}

/**
 * Collapsible summary of the chosen store and time slot. It renders nothing when state.appointment
 * is null. Collapsing it hides the store image and the modify link, while the header, store name
 * and time stay visible.
 */
@Composable
private fun AppointmentDetailsCard(
    state: OsaContactFormViewState,
    onCancelClicked: () -> Unit,
) {
    // rememberSaveable keeps the flag across configuration changes and saved-state restore. The
    // card starts expanded. Destructuring gives the current value and its setter.
    val (isExpanded, setExpanded) = rememberSaveable { mutableStateOf(true) }

    // Every part of the card reads the store model, so a missing appointment removes the whole
    // card, header included.
    state.appointment?.let { model ->
        Column(modifier = Modifier.clip(shape = LVAppDalteTiaTheme.shapes.radius4)) {
            // Header row with the accent background; the Column's radius4 clip rounds its top
            // corners.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = LVAppDalteTiaTheme.accentColor),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) makes the title take the remaining width, which pushes the chevron to
                // the end of the row.
                Text(
                    modifier = paddingSpacing16(LVAppDalteTiaTheme, Modifier)
                        .weight(weight = 1f)
                        .semantics { contentDescription = "appointment details title" },
                    text = stringResource(CoreR.string.osa_creation_details),
                    color = LVAppDalteTiaTheme.invertContentIntenseColor,
                    style = LVAppDalteTiaTheme.typography.labelMRegular,
                )
                // The chevron is the only toggle. It shows up while expanded and down while
                // collapsed.
                Icon(
                    modifier = paddingSpacing16(LVAppDalteTiaTheme, Modifier)
                        .width(width = LVAppDalteTiaTheme.dimens.dimens24)
                        .clickableOnce {
                            // Flips the saved flag. This drives both the image animation and the
                            // modify link below.
                            setExpanded(!isExpanded)
                        },
                    painter = painterResource(
                        id = if (isExpanded) LVAppDalteTiaTheme.icons.chevronUp else LVAppDalteTiaTheme.icons.chevronDown,
                    ),
                    contentDescription = "chevron Icon",
                    tint = LVAppDalteTiaTheme.invertContentIntenseColor,
                )
            }

            // Only the image animates. The text block below stays in place and moves up as the
            // image shrinks.
            AnimatedVisibility(
                visible = isExpanded,
                enter = expandVertically(),
                exit = shrinkVertically(),
            ) {
                // The aspect ratio is width over height, so at 1.6 an image 320 wide is 200 high.
                // matchHeightConstraintsFirst makes the height constraints try first, and Crop
                // fills that box by cutting off the overflow.
                ImageLoader(
                    data = ImageData(model.imageUrl),
                    modifier = Modifier.aspectRatio(ratio = 1.6F, matchHeightConstraintsFirst = true),
                    scale = ContentScale.Crop,
                )
            }

            // Body block on the extra-light surface, padded by the theme's 16 spacing.
            Column(
                modifier = LVAppDalteTiaTheme.paddingSpacing16(
                    Modifier
                        .fillMaxWidth()
                        .background(color = LVAppDalteTiaTheme.surfaceExtraLightColor),
                ),
            ) {
                // The semantics id gives tests a fixed handle on the store name.
                Text(
                    modifier = Modifier
                        .withSemanticsId("osa_appointmentStoreName_text"),
                    text = model.name,
                    style = LVAppDalteTiaTheme.typography.headingS,
                    color = LVAppDalteTiaTheme.contentIntenseColor,
                )
                // The slot's GMT start time is parsed in the store's time zone, so the shown time
                // is store-local, not device-local. The formatted text then has its first letter
                // capitalised using the dispatch locale. Without a time slot, null is passed to
                // the formatter.
                Text(
                    modifier = Modifier
                        .padding(top = LVAppDalteTiaTheme.spacings.spacing8)
                        .withSemanticsId(
                            id = "osa_appointmentDetailTime_text",
                        ),
                    text = DateTimeUtils.formatLocalDateAndTime(
                        date = state.timeSlot?.let { timeSlot ->
                            DateTimeUtils.parseDateTimeInZone(
                                date = timeSlot.gmtStartTime,
                                timeZone = model.storeTimeZone,
                            )
                        },
                    ).capitalizeFirst(locale = state.inAppDispatch.stringFormatLocale),
                    color = LVAppDalteTiaTheme.contentSubtleColor,
                    style = LVAppDalteTiaTheme.typography.bodyS,
                )
                // The modify link goes with the image: it is removed from the layout while the
                // card is collapsed.
                if (isExpanded) {
                    LVLinkPrimary(
                        modifier = Modifier
                            .padding(
                                top = LVAppDalteTiaTheme.spacings.spacing16,
                                bottom = LVAppDalteTiaTheme.spacings.spacing8,
                            )
                            .withSemanticsId("osa_appointmentDetailModify_button"),
                        text = stringResource(id = CoreR.string.osa_appointment_details_modify),
                        onClick = onCancelClicked,
                    )
                }
            }
        }
    }
}
