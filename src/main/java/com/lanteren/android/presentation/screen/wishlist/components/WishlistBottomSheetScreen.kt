/*
 * Lists the wishlist bottom-sheet screens as a sealed class and renders the current one through
 * WishlistBottomSheetLayout. The delete sheet has a primary button that first runs the confirm
 * callback and then closes the sheet. Its secondary cancel button only closes.
 */
package com.lanteren.android.presentation.screen.wishlist.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * Wishlist BottomSheet Container
 */

sealed class WishlistBottomSheetScreen {
	/**
	 * This is the only screen, and as a data object it compares by identity.
	 */
	data object WishlistBottomSheetDelete : WishlistBottomSheetScreen()
}

@Composable
private fun WishlistBottomSheetDelete(
	openDeleteConfirmClicked: () -> Unit,
	onCloseBottomSheet: () -> Unit,
) {
	Column(
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start
	) {
		// Confirm calls openDeleteConfirmClicked before onCloseBottomSheet, so the action starts
		// before the sheet is dismissed.
		LVButton(
			modifier = Modifier.padding(top = LVAppDalteTiaTheme.spacings.spacing24),
			configuration = LVAppDalteTiaTheme.buttons.primary,
			text = "TODO LVPASS-18006",
			onClick = {
				openDeleteConfirmClicked()
				onCloseBottomSheet()
			}
		)

		// The cancel button closes the sheet without confirming; its bottom padding spaces the
		// sheet's end.
		LVButton(
			modifier = Modifier.padding(
				top = LVAppDalteTiaTheme.spacings.spacing16,
				bottom = LVAppDalteTiaTheme.spacings.spacing24
			),
			configuration = LVAppDalteTiaTheme.buttons.secondary,
			text = stringResource(CoreR.string.cancel),
			onClick = onCloseBottomSheet
		)
	}
}

/**
 * The preview passes no-op callbacks, so tapping either button does nothing.
 */
@Preview
@Composable
private fun WishlistBottomSheetDeletePreview() {
	LVAppDalteTiaTheme {
		WishlistBottomSheetDelete({}, {})
	}
}

@Composable
fun WishlistBottomSheetLayout(
	currentScreen: WishlistBottomSheetScreen,
	openDeleteConfirmClicked: () -> Unit,
	onCloseBottomSheet: () -> Unit,
) {
	// Each new WishlistBottomSheetScreen subclass needs a branch here to be shown.
	when (currentScreen) {
		WishlistBottomSheetScreen.WishlistBottomSheetDelete -> WishlistBottomSheetDelete(
			openDeleteConfirmClicked,
			onCloseBottomSheet
		)
	}
}
