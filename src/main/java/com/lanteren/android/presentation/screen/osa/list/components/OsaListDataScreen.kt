/*
 * Renders the appointment list as one lazy column: a header and cards for ongoing appointments,
 * then a header and cards for past ones. OsaListDataScreen reads both lists and the feature flags
 * from OsaListViewState and hands them, with the click callbacks, down to AppointmentCard. The
 * card performs no action itself; each button only forwards the card's item, and the shared
 * InAppDispatch for the calendar action, to the caller. Each card holds its own expanded flag,
 * which is saved across recreation and flipped when the card is tapped. Each header shows either a
 * pluralized count line or an empty-state subtitle, depending on its list size.
 */
package com.lanteren.android.presentation.screen.osa.list.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.R
import com.lanteren.android.daltetia.components.LeftToRightProviderLayout
import com.lanteren.android.daltetia.ui.common.clickableOnce
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.atoms.LVLinkPrimary
import com.lanteren.android.presentation.compose.components.LVExpandableListAnimatedIcon
import com.lanteren.android.presentation.helper.pluralStringResourcesWithFallback
import com.lanteren.android.presentation.imageloading.compose.ImageData
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.screen.osa.list.models.OsaListViewState
import com.lanteren.android.presentation.screen.osa.models.AppointmentTypeUiModel
import com.lanteren.android.presentation.screen.osa.models.OsaItemUiModel
import com.lanteren.android.presentation.utils.DateTimeUtils
import com.lanteren.foundation.model.domain.extensions.capitalizeFirst
import app.ui.remember.contentSubtleColor
import app.ui.remember.surfaceExtraLightColor
import com.lanteren.foundation.model.domain.model.dispatch.InAppDispatch
import com.lanteren.foundation.resources.phrase.CoreR
import java.util.Locale

/**
 * Ongoing and history cards differ only in the flags passed: ongoing cards show action buttons
 * and, when isOsaModifyEnabled is set, the modify button, while history cards get neither and
 * receive a no-op modify callback. The reason section follows isOsaReasonEnabled for both lists.
 */
@Composable
internal fun OsaListDataScreen(
    modifier: Modifier,
    viewState: OsaListViewState,
    onPrepareAppointmentClicked: () -> Unit,
    onAddToCalendarClicked: (InAppDispatch, OsaItemUiModel) -> Unit,
    onCancelAppointmentClicked: (OsaItemUiModel) -> Unit,
    onModifyAppointmentClicked: (OsaItemUiModel) -> Unit
) {
    // The horizontal padding is added to the caller's modifier, so headers and cards share the
    // same side margins.
    LazyColumn(
        modifier = modifier.padding(horizontal = LVAppDalteTiaTheme.spacings.spacing16)
    ) {
        // The header is emitted even when the list is empty, so that its empty-state subtitle can
        // appear.
        item {
            OnGoingAppointmentsHeader(viewState.ongoingAppointmentList.size)
        }
        // The ongoing cards are the only ones built with shouldDisplayActionButtons true, so they
        // alone can call the prepare, calendar, cancel and modify callbacks.
        items(viewState.ongoingAppointmentList) { item ->
            AppointmentCard(
                modifier = Modifier.withSemanticsId("osa_ongoingAppointment_view"),
                inAppDispatch = viewState.inAppDispatch,
                appointmentView = item,
                shouldDisplayActionButtons = true,
                shouldDisplayAppointmentReason = viewState.isOsaReasonEnabled,
                showReassign = viewState.isOsaModifyEnabled,
                onPrepareClicked = onPrepareAppointmentClicked,
                onAddToCalendarClicked = onAddToCalendarClicked,
                onCancelClicked = onCancelAppointmentClicked,
                onModifyClicked = onModifyAppointmentClicked
            )
        }
        item {
            HistoryAppointmentsHeader(viewState.historyAppointmentList.size)
        }
        // With shouldDisplayActionButtons false, history cards start collapsed and never build the
        // button block. The prepare, calendar and cancel callbacks passed here are therefore never
        // invoked from these cards.
        items(viewState.historyAppointmentList) { item ->
            AppointmentCard(
                modifier = Modifier.withSemanticsId("osa_historyAppointment_view"),
                inAppDispatch = viewState.inAppDispatch,
                appointmentView = item,
                shouldDisplayActionButtons = false,
                shouldDisplayAppointmentReason = viewState.isOsaReasonEnabled,
                showReassign = false,
                onPrepareClicked = onPrepareAppointmentClicked,
                onAddToCalendarClicked = onAddToCalendarClicked,
                onCancelClicked = onCancelAppointmentClicked,
                onModifyClicked = {}
            )
        }
    }
}

/**
 * Header for the ongoing list. For example, a count of 3 shows the pluralized title and a
 * pluralized count line, while a count of 0 shows the title and a fixed "no ongoing" subtitle
 * instead.
 */
@Composable
private fun OnGoingAppointmentsHeader(count: Int) {
    // The theme object is captured once so the spacing, typography and color lookups below all
    // read from it.
    val theme = LVAppDalteTiaTheme
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = theme.spacings.spacing24),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title picks its plural form from count alone. The count line below passes count
        // twice: as the quantity and as an extra argument.
        Text(
            text = pluralStringResourcesWithFallback(CoreR.plurals.osa_mylv_ongoing_title, count),
            modifier = Modifier.withSemanticsId("osa_ongoingAppointment_text"),
            style = theme.typography.headingS
        )
        // Only the non-empty branch carries a semantics id. The empty-state text has none, so UI
        // tests cannot target it by id.
        if(count > 0) {
            Text(
                modifier = Modifier
                    .padding(top = theme.spacings.spacing8)
                    .withSemanticsId("osa_ongoingAppointmentNumber_text"),
                text = pluralStringResourcesWithFallback(CoreR.plurals.osa_ongoing_header, count, count),
                color = theme.contentSubtleColor,
                style = theme.typography.labelXSRegular
            )
        } else {
            Text(
                modifier = Modifier
                    .padding(top = theme.spacings.spacing8),
                text = stringResource(id = CoreR.string.osa_no_ongoing_appointment_subtitle),
                color = theme.contentSubtleColor,
                style = theme.typography.labelXSRegular
            )
        }
    }
}

/**
 * Unlike the ongoing header, this column has no top padding. Cards pad only above themselves, so
 * this header sits directly under the last ongoing card or the ongoing header. Its title is a
 * fixed string rather than a plural.
 */
@Composable
private fun HistoryAppointmentsHeader(count: Int) {
    val theme = LVAppDalteTiaTheme
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = CoreR.string.osa_home_history),
            modifier = Modifier.withSemanticsId("osa_historyAppointment_text"),
            style = theme.typography.headingS
        )
        // Same split as the ongoing header: a count line when count is above zero, otherwise a
        // fixed empty-history subtitle with no semantics id.
        if(count > 0) {
            Text(
                modifier = Modifier
                    .padding(top = theme.spacings.spacing8)
                    .withSemanticsId("osa_historyAppointmentNumber_text"),
                text = pluralStringResourcesWithFallback(CoreR.plurals.osa_history_header, count, count),
                color = theme.contentSubtleColor,
                style = theme.typography.labelXSRegular
            )
        } else {
            Text(
                modifier = Modifier
                    .padding(top = theme.spacings.spacing8),
                text = stringResource(id = CoreR.string.osa_no_history_appointment_subtitle),
                color = theme.contentSubtleColor,
                style = theme.typography.labelXSRegular
            )
        }
    }
}

/**
 * One collapsible appointment card. The top row (date, type and chevron) is always visible, and
 * the store details, optional reason and optional actions appear only while expanded. The three
 * Boolean flags decide which optional parts exist; the callbacks are invoked only from the action
 * block.
 */
@Composable
private fun AppointmentCard(
    modifier: Modifier = Modifier,
    inAppDispatch: InAppDispatch,
    appointmentView: OsaItemUiModel,
    shouldDisplayActionButtons: Boolean,
    shouldDisplayAppointmentReason: Boolean,
    showReassign: Boolean,
    onPrepareClicked: () -> Unit,
    onAddToCalendarClicked: (InAppDispatch, OsaItemUiModel) -> Unit,
    onCancelClicked: (OsaItemUiModel) -> Unit,
    onModifyClicked: (OsaItemUiModel) -> Unit
) {
    val theme = LVAppDalteTiaTheme
    // Cards with action buttons start expanded
    val isExpanded = rememberSaveable {
        // The initializer runs only when no saved value exists. A later change to
        // shouldDisplayActionButtons does not reset a card that is already composed or restored.
        mutableStateOf(shouldDisplayActionButtons)
    }
    // The context is needed because the address text is built with getString and String.format
    // rather than stringResource.
    val context = LocalContext.current
    // Padding comes before clip and background, so the 24dp top gap stays outside the rounded
    // surface. The click handler sits on the whole column, so a tap anywhere on the card toggles
    // it.
    Column(
        modifier = modifier
            .padding(top = theme.spacings.spacing24)
            .clip(theme.shapes.radius8)
            .background(theme.surfaceExtraLightColor)
            .clickableOnce { isExpanded.value = !isExpanded.value },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The row holds the date and type texts on the left and the expand icon on the right.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1F) gives the text column all width left after the icon, keeping the icon at
            // the end of the row.
            Column(
                modifier = Modifier
                    .weight(1F)
                    .padding(start = theme.spacings.spacing16),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The start time is formatted with inAppDispatch, then its first character is
                // capitalized using the device's default locale. For example, a formatted string
                // that begins with a lowercase weekday is shown with that letter uppercased.
                Text(
                    text = DateTimeUtils.formatFullDateTime(
                            appointmentView.localStoreStartDateTime,
                            inAppDispatch
                        ).capitalizeFirst(
                        Locale.getDefault()
                    ),
                    modifier = Modifier
                        .padding(top = theme.spacings.spacing16)
                        .withSemanticsId("osa_appointmentDetailTime_text"),
                    style = theme.typography.headingS
                )
                // Only DISTANT maps to the virtual label. Every other appointment type gets the
                // in-store label.
                Text(
                    text = stringResource(
                        id = if (appointmentView.appointmentType == AppointmentTypeUiModel.DISTANT) {
                            CoreR.string.osa_appointment_form_virtual_cta
                        } else {
                            CoreR.string.osa_appointment_form_instore_cta
                        }
                    ),
                    modifier = Modifier
                        .padding(top = theme.spacings.spacing8, bottom = theme.spacings.spacing16)
                        .withSemanticsId("osa_appointmentType_text"),
                    style = theme.typography.labelXSRegular
                )
            }
            // The icon only mirrors isExpanded. The toggle itself comes from the card's click
            // handler above.
            LVExpandableListAnimatedIcon(
                expanded = isExpanded.value,
                modifier = Modifier.padding(end = theme.spacings.spacing16)
            )
        }
        // The details enter and leave with an animation whenever isExpanded flips.
        AnimatedVisibility(
            visible = isExpanded.value
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The image is sized as a square. A null storeInformation or imageUrl yields null
                // data, and the transparent drawable serves as both the loading and the error
                // image.
                ImageLoader(
                    modifier = Modifier.aspectRatio(1F, matchHeightConstraintsFirst = true),
                    data = appointmentView.storeInformation?.imageUrl?.let { ImageData(it) },
                    scale = ContentScale.Crop,
                    placeholder = R.drawable.placeholder_transparent,
                    errorRes = R.drawable.placeholder_transparent
                )
                // Inner padding for the text block. The image above spans the card edge to edge.
                Column(
                    modifier = Modifier.padding(theme.spacings.spacing16),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Missing store information gives an empty string, so the text slot is still
                    // laid out.
                    Text(
                        text = appointmentView.storeInformation?.name ?: "",
                        modifier = Modifier.withSemanticsId("osa_appointmentStoreName_text"),
                        style = theme.typography.headingS
                    )
                    // The address format receives two arguments. Each missing line is replaced by
                    // an empty string, so the format always gets both values. String.format
                    // without an explicit locale uses the device default.
                    Text(
                        text = String.format(
                            context.getString(R.string.osa_store_address_format),
                            appointmentView.storeInformation?.address ?: "",
                            appointmentView.storeInformation?.address2 ?: ""
                        ),
                        modifier = Modifier
                            .padding(top = theme.spacings.spacing16)
                            .withSemanticsId("osa_appointmentStoreAddress_text"),
                        style = theme.typography.bodyS
                    )
                    // The phone number is laid out inside LeftToRightProviderLayout, separately
                    // from the surrounding texts.
                    LeftToRightProviderLayout {
                        Text(
                            text = appointmentView.storeInformation?.phone ?: "",
                            modifier = Modifier
                                .padding(top = theme.spacings.spacing8)
                                .withSemanticsId("osa_appointmentStoreTel_text"),
                            style = theme.typography.labelXSRegular
                        )
                    }
                    // The reason block needs both the feature flag and a non-null reason
                    // description. If either is missing, both the title and the text are omitted.
                    if (shouldDisplayAppointmentReason) {
                        appointmentView.reason?.description?.let { reason ->
                            Column(
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                Text(
                                    text = stringResource(id = CoreR.string.osa_mylv_appointment_card_reason),
                                    modifier = Modifier
                                        .padding(top = theme.spacings.spacing16)
                                        .withSemanticsId("osa_appointmentReasonTitle_text"),
                                    style = theme.typography.labelMMedium
                                )
                                Text(
                                    text = reason,
                                    modifier = Modifier
                                        .withSemanticsId("osa_appointmentReasonType_text"),
                                    style = theme.typography.labelSRegular
                                )
                            }
                        }
                    }
                    // The action block, in order: a prepare link, a primary add-to-calendar
                    // button, an optional modify button and a centered cancel link. Each one
                    // except prepare passes this card's appointmentView to its callback.
                    if (shouldDisplayActionButtons) {
                        LVLinkPrimary(
                            modifier = Modifier
                                .padding(top = theme.spacings.spacing16)
                                .withSemanticsId("osa_appointmentPreparation_button"),
                            text = stringResource(id = CoreR.string.osa_mylv_appointment_card_prepare_cta),
                            onClick = onPrepareClicked
                        )
                        // Add-to-calendar forwards the shared inAppDispatch along with the item,
                        // which lets the caller work with the same dispatch used to format the
                        // date above.
                        LVButton(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = theme.spacings.spacing24)
                                .withSemanticsId("osa_appointmentAddCalendar_button"),
                            configuration = theme.buttons.primary,
                            text = stringResource(id = CoreR.string.dr_cta_add_calendar),
                            onClick = {
                                onAddToCalendarClicked(inAppDispatch, appointmentView)
                            }
                        )
                        // showReassign only matters inside this block. History cards pass false
                        // and never reach it anyway.
                        if (showReassign) {
                            LVButton(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = theme.spacings.spacing8)
                                    .withSemanticsId("osa_appointmentModify_button"),
                                configuration = theme.buttons.secondary,
                                text = stringResource(id = CoreR.string.osa_cta_modify),
                                onClick = {
                                    onModifyClicked(appointmentView)
                                }
                            )
                        }
                        // align(CenterHorizontally) overrides the column's Start alignment for
                        // this link only. Its vertical padding also forms the card's bottom
                        // spacing when actions are shown.
                        LVLinkPrimary(
                            modifier = Modifier
                                .align(Alignment.CenterHorizontally)
                                .padding(vertical = theme.spacings.spacing16)
                                .withSemanticsId("osa_appointmentCancel_button"),
                            text = stringResource(id = CoreR.string.osa_cta_cancel2),
                            onClick = {
                                onCancelClicked(appointmentView)
                            }
                        )
                    }
                }
            }
        }
    }
}

/**
 * The previews run under an English locale and an Arabic one, so the theme content can be checked
 * in both left-to-right and right-to-left layouts.
 */
@Preview(
    locale = "en"
)
@Preview(
    locale = "ar"
)
@Composable
private fun AppointmentCardPreview() {
    // The theme block is given no content here, so each preview shows only what the theme itself
    // renders.
    LVAppDalteTiaTheme {
    }
}
