/*
 * Defines the bottom sheets the repair form can show and renders the one selected. The caller
 * holds the current DistantRepairFormBottomSheetScreen value and passes it to
 * DistantRepairFormBottomSheetLayout, which picks the matching sheet composable and gives it the
 * callbacks it needs: closing, deleting a photo, loading time slots, choosing a slot, tracking an
 * exclusion or accepting the legal terms. Only the deletion sheet carries data, a photo position
 * that flows back unchanged through onDelete. Each sheet has a preview wrapped in
 * LVAppDalteTiaTheme.
 */
package com.lanteren.android.presentation.screen.cyletra.form.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.components.components.LVCustomBottomSheetContent
import com.lanteren.android.daltetia.ui.common.withSemanticsId
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.templates.LVGenericBottomSheetContent
import com.lanteren.android.presentation.compose.AutoLinkHtmlText
import com.lanteren.android.presentation.screen.cyletra.form.components.DistantRepairFormBottomSheetScreen.BottomSheetCalendar
import com.lanteren.android.presentation.screen.cyletra.form.components.DistantRepairFormBottomSheetScreen.BottomSheetDeletion
import com.lanteren.android.presentation.screen.cyletra.form.components.DistantRepairFormBottomSheetScreen.BottomSheetExcludedRegion
import com.lanteren.android.presentation.screen.cyletra.form.components.DistantRepairFormBottomSheetScreen.BottomSheetLegal
import com.lanteren.android.presentation.screen.cyletra.form.components.DistantRepairFormBottomSheetScreen.BottomSheetPrepare
import com.lanteren.android.presentation.screen.cyletra.form.components.DistantRepairFormBottomSheetScreen.BottomSheetTutorial
import com.lanteren.android.presentation.screen.cyletra.form.datepicker.DistantRepairBottomSheetDatePicker
import com.lanteren.android.presentation.screen.cyletra.models.DistantRepairCalendarViewState
import com.lanteren.android.presentation.screen.cyletra.models.DistantRepairFormViewState
import com.lanteren.android.presentation.screen.cyletra.models.TimeSlotUiModel
import com.lanteren.foundation.resources.phrase.CoreR
import java.time.LocalDate

/**
 * Each subtype stands for one sheet; as a sealed hierarchy it lets the layout's when stay
 * exhaustive without an else branch.
 */
sealed class DistantRepairFormBottomSheetScreen {
    data object BottomSheetPrepare : DistantRepairFormBottomSheetScreen()
    data object BottomSheetCalendar : DistantRepairFormBottomSheetScreen()
    data object BottomSheetTutorial : DistantRepairFormBottomSheetScreen()
    data object BottomSheetLegal : DistantRepairFormBottomSheetScreen()
    data object BottomSheetExcludedRegion : DistantRepairFormBottomSheetScreen()
    /**
     * The only sheet with a payload, so it is a data class and must be matched with is rather than
     * by equality.
     */
    data class BottomSheetDeletion(val photoPosition: Int) : DistantRepairFormBottomSheetScreen()
}

/**
 * The primary button reports the position to onDelete first and only then dismisses; the secondary
 * button just dismisses and deletes nothing.
 */
@Composable
private fun DistantRepairFormBottomSheetDeletion(photoPosition: Int, onDismiss: () -> Unit, onDelete: (Int) -> Unit) {
	val title = stringResource(CoreR.string.dr_picture_delete_title)
	val body = stringResource(CoreR.string.dr_picture_delete_subtitle)
	val yes = stringResource(CoreR.string.button_yes)
	val no = stringResource(CoreR.string.mylv_mywishlists_removeproductfromwishlist_confirmation_no)
	LVGenericBottomSheetContent(
		title = title,
		description = body,
		primaryButtonText = yes,
		onPrimaryButtonClick = {
			onDelete(photoPosition)
			onDismiss()
		},
		secondaryButtonText = no,
		onSecondaryButtonClick = onDismiss
	)
}

@Preview
@Composable
private fun DistantRepairFormBottomSheetDeletionPreview() {
	LVAppDalteTiaTheme {
		DistantRepairFormBottomSheetDeletion(
			photoPosition = 0,
			onDismiss = {},
			onDelete = {}
		)
	}
}

/**
 * Shown when the region is not eligible; its single button only dismisses.
 */
@Composable
private fun DistantRepairFormBottomSheetExcludedRegion(onDismiss: () -> Unit, onTrackExclusion: () -> Unit) {
	// Runs once when the sheet enters composition, not on each recomposition, so the tracking
	// callback fires once per display.
	LaunchedEffect(Unit) {
		onTrackExclusion()
	}
	LVGenericBottomSheetContent(
		description = stringResource(CoreR.string.dr_zipcode_not_eligible_bottom_description),
		primaryButtonText = stringResource(CoreR.string.dr_zipcode_not_eligible_cta_back),
		onPrimaryButtonClick = onDismiss
	)
}

@Preview
@Composable
private fun DistantRepairFormBottomSheetExcludedRegionPreview() {
	LVAppDalteTiaTheme {
		DistantRepairFormBottomSheetExcludedRegion(
			onDismiss = {},
			onTrackExclusion = {}
		)
	}
}

/**
 * Maps the current sheet value to its content. onDeletePhoto defaults to a no-op, so a caller that
 * omits it gets a deletion sheet whose confirm only closes the sheet.
 */
@Composable
fun DistantRepairFormBottomSheetLayout(
	currentSheet: DistantRepairFormBottomSheetScreen,
	viewState: DistantRepairFormViewState,
	calendarViewState: DistantRepairCalendarViewState,
	snackbarHostState: SnackbarHostState,
	onDeletePhoto: (Int) -> Unit = {},
	getStoreTimeSlotList: (LocalDate, String) -> Unit,
	onSelectTimeSlot: (TimeSlotUiModel) -> Unit,
	onCloseBottomSheet: () -> Unit,
	onTrackExclusionBottomSheet: () -> Unit,
	onAcceptLegal: () -> Unit
) {
	// Object subtypes match by equality and the deletion sheet by type; the tutorial branch
	// receives no callbacks at all.
	when (currentSheet) {
		BottomSheetLegal -> {
			DistantRepairFormBottomSheetLegal(
				closeSheet = onCloseBottomSheet,
				onAccept = onAcceptLegal
			)
		}

		BottomSheetCalendar -> {
			// The store id comes from viewState.cyleTraConfig.storeCode; slot loading and
			// selection go straight to the caller's lambdas.
			DistantRepairBottomSheetDatePicker(
				storeId = viewState.cyleTraConfig.storeCode,
				calendarViewState = calendarViewState,
				snackbarHostState = snackbarHostState,
				getStoreTimeSlotList = getStoreTimeSlotList,
				onSelectTimeSlot = onSelectTimeSlot
			)
		}

		is BottomSheetDeletion -> {
			// currentSheet is smart-cast here, so its photoPosition is read directly and passed
			// on.
			DistantRepairFormBottomSheetDeletion(
				photoPosition = currentSheet.photoPosition,
				onDismiss = onCloseBottomSheet,
				onDelete = onDeletePhoto
			)
		}

		BottomSheetTutorial -> {
			DistantRepairFormBottomSheetTutorial()
		}

		BottomSheetPrepare -> {
			DistantRepairFormBottomSheetPrepare(onCloseBottomSheet)
		}

		BottomSheetExcludedRegion -> {
			// Arguments are positional: close first, then the tracking callback.
			DistantRepairFormBottomSheetExcludedRegion(onCloseBottomSheet,onTrackExclusionBottomSheet)
		}
	}
}

/**
 * Public legal consent sheet; the close icon and the decline button both call closeSheet, so
 * declining and closing have the same effect.
 */
@Composable
fun DistantRepairFormBottomSheetLegal(closeSheet: () -> Unit, onAccept: () -> Unit) {
	LVCustomBottomSheetContent(
		title = stringResource(CoreR.string.terms_conditions),
		titleId = "careservicesConsent_title_text",
		closeButtonId = "careservicesConsent_close_button",
		showCloseButton = true,
		onClose = closeSheet
	) {
		// The legal text is an HTML string resource rendered through AutoLinkHtmlText.
		AutoLinkHtmlText(
			html = stringResource(CoreR.string.dr_legal_text_request_repair),
			modifier = Modifier.withSemanticsId("careservicesConsent_description_text"),
			style = LVAppDalteTiaTheme.typography.bodyS,
		)

		val spacing = LVAppDalteTiaTheme.spacings
		// Accept reports consent and the caller closes the sheet itself: closing it as a dismissal
		// would leave the form.
		LVButton(
			onClick = onAccept,
			modifier = Modifier
				.fillMaxWidth()
				.padding(top = spacing.spacing32)
				.withSemanticsId("careservicesConsent_accept_button"),
			configuration = LVAppDalteTiaTheme.buttons.primary,
			text = stringResource(CoreR.string.dr_legal_acception)
		)

		// Decline wraps closeSheet in a lambda and uses the same primary configuration as accept;
		// only the texts and semantics ids tell the two buttons apart.
		LVButton(
			onClick = { closeSheet() },
			modifier = Modifier
				.fillMaxWidth()
				.padding(top = spacing.spacing16, bottom = spacing.spacing24)
				.withSemanticsId("careservicesConsent_decline_button"),
			configuration = LVAppDalteTiaTheme.buttons.primary,
			text = stringResource(CoreR.string.dr_legal_refuse)
		)
	}
}

@Preview
@Composable
private fun DistantRepairFormBottomSheetLegalPreview() {
	LVAppDalteTiaTheme {
		DistantRepairFormBottomSheetLegal(closeSheet = {}, onAccept = {})
	}
}

/**
 * Informational sheet whose single OK button only dismisses.
 */
@Composable
private fun DistantRepairFormBottomSheetPrepare(onDismiss: () -> Unit) {
	LVGenericBottomSheetContent(
		title = stringResource(CoreR.string.dr_info_card_title),
		description = stringResource(CoreR.string.dr_info_card_text),
		primaryButtonText = stringResource(CoreR.string.ok),
		onPrimaryButtonClick = onDismiss
	)
}

@Preview
@Composable
private fun DistantRepairFormBottomSheetPreparePreview() {
	LVAppDalteTiaTheme {
		DistantRepairFormBottomSheetPrepare {

		}
	}
}

/**
 * Title plus fixed content from DistantRepairFormTutorialContent; no close or button callback is
 * passed in.
 */
@Composable
private fun DistantRepairFormBottomSheetTutorial() {
	LVCustomBottomSheetContent(
		title = stringResource(CoreR.string.dr_title_how_picture),
		content = DistantRepairFormTutorialContent.content
	)
}

@Preview
@Composable
private fun DistantRepairFormBottomSheetTutorialPreview() {
	LVAppDalteTiaTheme {
		DistantRepairFormBottomSheetTutorial()
	}
}
