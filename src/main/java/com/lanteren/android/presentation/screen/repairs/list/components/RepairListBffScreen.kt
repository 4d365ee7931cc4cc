/*
 * Renders the repairs list screen from a RepairsBffViewState: a Scaffold with a caller-supplied
 * top bar, an optional request-repair bottom bar and a lazy column whose content depends on
 * whether the ongoing and history lists are empty. When both lists are empty, only a promotion
 * card is shown. Otherwise each non-empty section gets a header with its count and one row per
 * repair, followed by a tutorial link. Every user action is forwarded to a callback, and the
 * screen keeps no state of its own apart from a remembered sheet state for the terms sheet. A
 * non-empty trackingNumber in the state fires onTrackMyShipmentClick from a side effect instead of
 * a click.
 */
package com.lanteren.android.presentation.screen.repairs.list.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import app.ui.remember.surfaceLightColor
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.atoms.LVLinkPrimary
import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.contact.compose.ContactUsBottomSheet
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.contact.models.ContactUsUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceIdUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceShortUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.RepairsBffViewState
import com.lanteren.foundation.resources.phrase.CoreR
import app.ui.remember.contentIntenseColor
import app.ui.remember.contentSubtleColor
import app.ui.remember.surfaceExtraLightColor
/**
 * Design-time preview only: it renders RepairListEmptyScreen with both flags on and no-op
 * callbacks, so that layout can be checked without building a view state.
 */
@Preview
@Composable
private fun RepairEmptyListPreview() {
    LVAppDalteTiaTheme {
        RepairListEmptyScreen(
            topBar = {},
            isTutorialEnabled = true,
            onTutorialLinkClicked = {},
            isNewRepairEnabled = true,
            onRepairCreationClicked = {},
        )
    }
}

/**
 * Takes the same arguments as the preview above, so it renders the same layout.
 */
@Preview
@Composable
private fun RepairListPreview() {
    LVAppDalteTiaTheme {
        RepairListEmptyScreen(
            topBar = {},
            isTutorialEnabled = true,
            onTutorialLinkClicked = {},
            isNewRepairEnabled = true,
            onRepairCreationClicked = {},
        )
    }
}

@Preview
@Composable
private fun RepairOnGoingListPreview() {
    LVAppDalteTiaTheme {
        RepairListEmptyScreen(
            topBar = {},
            isTutorialEnabled = true,
            onTutorialLinkClicked = {},
            isNewRepairEnabled = true,
            onRepairCreationClicked = {},
        )
    }
}

@Preview
@Composable
private fun RepairHistoryListPreview() {
    LVAppDalteTiaTheme {
        RepairListEmptyScreen(
            topBar = {},
            isTutorialEnabled = true,
            onTutorialLinkClicked = {},
            isNewRepairEnabled = true,
            onRepairCreationClicked = {},
        )
    }
}

/**
 * Stateless entry point: all data comes from viewState and every interaction is forwarded to a
 * callback. onTrackMyShipmentClick is reached two ways, from the tracking-number effect and from
 * the rows themselves.
 */
@Composable
fun RepairListBffScreen(
    viewState: RepairsBffViewState,
    contactUsUiModel: ContactUsUiModel,
    contactUsBottomSheetState: LVModalBottomSheetState,
    topBar: @Composable (Modifier) -> Unit,
    onTutorialLinkClicked: () -> Unit,
    onRepairClick: (CareServiceShortUiModel) -> Unit,
    onTrackMyShipmentClick: (trackingNumber: String) -> Unit,
    onShowAssessmentClick: (CareServiceIdUiModel) -> Unit,
    onConfirmAddressClick: (CareServiceIdUiModel) -> Unit,
    onRequestRepairClicked: () -> Unit,
    onDiscoverCareServicePromotionClick: () -> Unit,
    onContactUsSelected: (ContactUsMethod) -> Unit,
    onAcceptTermsAndConditionsClicked: () -> Unit,
) {
    // This runs once each time trackingNumber changes to a non-empty value; the caller is expected
    // to clear trackingNumber in the state once it has handled it.
    LaunchedEffect(viewState.trackingNumber) {
        // The effect is keyed on the value, so the same number set twice in a row calls back once.
        // Going "A" to "" to "A" calls back twice, because the empty step changes the key but does
        // nothing.
        if (viewState.trackingNumber.isNotEmpty()) {
            onTrackMyShipmentClick(viewState.trackingNumber)
        }
    }

    // Captured once so every modifier below reads spacings and colours from the same theme object.
    val theme = LVAppDalteTiaTheme
    // contentWindowInsets is set to the navigation bars, so the content stays clear of the system
    // navigation bar even when the bottom bar slot is empty. The top bar adds its own status-bar
    // padding.
    Scaffold(
        topBar = {
            topBar(
                Modifier
                    .background(surfaceExtraLightColor(theme))
                    .statusBarsPadding()
            )
        },
        bottomBar = {
            if (viewState.featureFlags.isRepairCreationEnabled) {
                // The request-repair button is shown only when repair creation is enabled;
                // otherwise the bottom bar slot stays empty and takes no space.
                RepairListBottomContent(
                    Modifier
                        .background(surfaceExtraLightColor(theme))
                        .navigationBarsPadding(),
                    onRequestRepairClicked
                )
            }
        },
        contentWindowInsets = WindowInsets.navigationBars
    ) { innerPadding ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(surfaceLightColor(theme, currentComposer, 0))
                .padding(innerPadding)
                .padding(horizontal = theme.spacings.spacing16),
            verticalArrangement = Arrangement.spacedBy(theme.spacings.spacing16)
        ) {

            // The promotion card replaces the whole list when there are no repairs at all, so in
            // that case no section headers and no tutorial link are shown.
            if (viewState.repairsOnGoing.isEmpty() && viewState.repairsHistory.isEmpty()) {
                item {
                    CareServicePromotionCard(
                        Modifier
                            .padding(top = LVAppDalteTiaTheme.spacings.spacing24),
                        onDiscoverCareServicePromotionClick
                    )
                }
            } else {
                // The ongoing section is left out entirely when its list is empty, so the header
                // here always receives a size of at least 1.
                if (viewState.repairsOnGoing.isNotEmpty()) {
                    // repairs on going
                    item {
                        // The count drives the plural subtitle inside the header.
                        RepairListOnGoingHeader(viewState.repairsOnGoing.size)
                    }
                    // No key is given, so rows are identified by position. Each row also receives
                    // the whole viewState, and its click hands the row's own model to
                    // onRepairClick.
                    items(
                        items = viewState.repairsOnGoing
                    ) { carePrsProduct ->
                        RepairListBffItem(
                            viewState = viewState,
                            repair = carePrsProduct,
                            onRepairClick = { onRepairClick(carePrsProduct) },
                            onTrackMyShipmentClick = onTrackMyShipmentClick,
                            onShowAssessmentClick = onShowAssessmentClick,
                            onConfirmAddressClick = onConfirmAddressClick
                        )
                    }
                }

                // repairs history
                if (viewState.repairsHistory.isNotEmpty()) {
                    // The same rule applies to history: the header and rows appear only when the
                    // list has entries, and they come after the ongoing section when both exist.
                    item {
                        RepairListHistoryHeader(viewState.repairsHistory.size)
                    }

                    items(
                        items = viewState.repairsHistory
                    ) { carePrsProduct ->
                        RepairListBffItem(
                            viewState = viewState,
                            repair = carePrsProduct,
                            onRepairClick = {
                                onRepairClick(carePrsProduct)
                            },
                            onTrackMyShipmentClick = onTrackMyShipmentClick,
                            onShowAssessmentClick = onShowAssessmentClick,
                            onConfirmAddressClick = onConfirmAddressClick
                        )
                    }
                }

                // The spacer and the tutorial link share one lazy item, placed after whichever
                // sections were emitted.
                item {
                    // With exactly one repair in total, for example 1 ongoing and 0 history, a
                    // spacer of dimens128 pushes the link further down. With 2 or more repairs,
                    // the link follows the last row directly.
                    if ((viewState.repairsOnGoing.size + viewState.repairsHistory.size) == 1) {
                        Spacer(
                            modifier = Modifier.height(theme.dimens.dimens128)
                        )
                    }

                    // fillMaxWidth followed by wrapContentWidth centres the link horizontally
                    // inside the full row width.
                    LVLinkPrimary(
                        modifier =
                            Modifier
                                .padding(vertical = theme.spacings.spacing32)
                                .fillMaxWidth()
                                .wrapContentWidth(Alignment.CenterHorizontally),
                        text = stringResource(CoreR.string.dr_cta_tuto_repairs),
                        onClick = onTutorialLinkClicked
                    )
                }
            }
        }

        // Remembered inside the Scaffold content, so it survives recomposition while the screen
        // stays composed. Only the terms sheet uses it, while the contact-us sheet state comes
        // from the caller.
        val bottomModalSheetState = rememberLVModalBottomSheetState()
        // Placed after the LazyColumn in the content lambda, so it is drawn over the list when
        // shown.
        ContactUsBottomSheet(
            contactUsUiModel = contactUsUiModel,
            contactUsBottomSheetState = contactUsBottomSheetState,
            termsAndConditionsBottomSheetState = bottomModalSheetState,
            onContactUsSelected = onContactUsSelected,
            onAcceptTermsAndConditionsClicked = onAcceptTermsAndConditionsClicked,
        )
    }
}

/**
 * Bottom bar content: a single full-width primary button that calls onClick when tapped.
 */
@Composable
private fun RepairListBottomContent(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // with(modifier) lets the Row take the caller's modifier as this, so the background and
    // navigation-bar padding passed in apply to the whole row.
    with(modifier) {
        Row(
            modifier = this,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Brings spacings and buttons into scope for the button's padding and configuration.
            with(LVAppDalteTiaTheme) {
                // Bottom padding (24) is larger than top padding (8), which leaves extra room
                // above the navigation bar padding applied by the caller.
                LVButton(
                    modifier =
                        Modifier
                            .fillMaxWidth()
                            .padding(
                                start = spacings.spacing16,
                                top = spacings.spacing8,
                                end = spacings.spacing16,
                                bottom = spacings.spacing24
                            ),
                    configuration = buttons.primary,
                    text =
                        stringResource(
                            CoreR.string.dr_cta_request_new_repair
                        ),
                    onClick = onClick,
                )
            }
        }
    }
}

/**
 * Section header for ongoing repairs: a title, then a subtitle that depends on how many repairs
 * are in progress.
 */
@Composable
private fun RepairListOnGoingHeader(size: Int) {
    val theme = LVAppDalteTiaTheme

    Text(
        modifier =
            Modifier
                .padding(top = theme.spacings.spacing24),
        text =
            stringResource(CoreR.string.dr_repairs_section_ongoing_title),
        style = theme.typography.headingS,
        color = contentIntenseColor(theme)
    )

    // A size of 0 shows a fixed subtitle with 16 top padding. Any other size shows the plural
    // count with 8 top padding.
    if (size == 0) {
        Text(
            text = stringResource(CoreR.string.dr_repairs_section_no_ongoing_subtitle),
            style = theme.typography.labelXSRegular,
            color = contentSubtleColor(theme),
            modifier =
                Modifier
                    .padding(top = theme.spacings.spacing16),
        )
    } else {
        // size is passed twice, once to pick the plural form and once as the format argument. For
        // a size of 3, the form the locale uses for 3 is chosen and the number 3 is inserted.
        Text(
            modifier =
                Modifier
                    .padding(top = theme.spacings.spacing8),
            text =
                pluralStringResource(
                    CoreR.plurals.dr_ongoing_header,
                    size,
                    size,
                ),
            style = theme.typography.labelXSRegular,
            color = contentSubtleColor(theme),
        )
    }
}

/**
 * History header: it follows the same layout as the ongoing header, but with 32 top padding so the
 * two sections are set apart.
 */
@Composable
private fun RepairListHistoryHeader(size: Int) {
    val theme = LVAppDalteTiaTheme
    Text(
        modifier =
            Modifier
                .padding(top = theme.spacings.spacing32),
        text = stringResource(CoreR.string.dr_repairs_section_history_title),
        style = theme.typography.headingS,
        color = contentIntenseColor(theme)
    )
    // Both branches add 16 bottom padding below the subtitle, so the gap before the first history
    // row is the same whether or not there is a count.
    if (size == 0) {
        Text(
            text = stringResource(CoreR.string.dr_repairs_section_no_history_subtitle),
            style = theme.typography.labelXSRegular,
            color = contentSubtleColor(theme),
            modifier =
                Modifier
                    .padding(top = theme.spacings.spacing8, bottom = theme.spacings.spacing16),
        )
    } else {
        // Plural lookup works the same way as in the ongoing header, with size used both to pick
        // the form and to fill in the number.
        Text(
            modifier =
                Modifier
                    .padding(top = theme.spacings.spacing8, bottom = theme.spacings.spacing16),
            text =
                pluralStringResource(
                    CoreR.plurals.dr_history_header,
                    size,
                    size,
                ),
            style = theme.typography.labelXSRegular,
            color = contentSubtleColor(theme),
        )
    }
}
