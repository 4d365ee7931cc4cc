/*
 * Shows a consent screen whose confirm button stays disabled until the user ticks a checkbox. The
 * tick is held in local remembered state rather than passed in, so the caller only ever sees the
 * confirm, back and tracking callbacks. Recomposition driven by that state flips the button's
 * enabled flag. The loading overlay is emitted after the Scaffold whenever `isLoading` is true.
 */
package com.lanteren.android.presentation.screen.osa.form.kisa

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import app.ui.remember.contentIntenseColor
import app.ui.remember.contentSubtleColor
import app.ui.remember.surfaceExtraLightColor
import app.ui.remember.surfaceLightColor
import com.lanteren.android.daltetia.components.components.LVLoadingOverlay
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.daltetia.ui.theme.atoms.LVCheckbox
import com.lanteren.android.daltetia.ui.theme.molecules.topbar.LVStandardTopBar
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
fun OsaKisaComposable(isLoading: Boolean, onBackPressed: () -> Unit, onConfirmClicked: () -> Unit, onTrackKisaScreen: () -> Unit) {
	// Uses plain `remember`, not `rememberSaveable`, so the tick is lost when the screen leaves
	// composition or the activity is recreated. The user must then tick it again.
	val checkedState = remember { mutableStateOf(false) }
	val theme = LVAppDalteTiaTheme
	// The `Unit` key makes this run once per entry into composition. Recompositions from checkbox
	// toggles or `isLoading` changes do not fire the tracking callback again.
	LaunchedEffect(Unit) {
		onTrackKisaScreen.invoke()
	}
	Scaffold(
		topBar = {
			LVStandardTopBar(
				title = stringResource(CoreR.string.legal_specific_consent_title),
				onBackClick = onBackPressed,
				windowInsets = WindowInsets.statusBars
			)
		},
		bottomBar = {
			Box(
				modifier = Modifier
					.fillMaxWidth()
					.background(surfaceExtraLightColor(theme))
					.navigationBarsPadding(),
				contentAlignment = Alignment.TopStart
			) {
				// `enabled` is the only gate on confirmation. `onConfirmClicked` is passed
				// straight through, with no check of the checkbox at click time.
				LVButton(
					modifier = Modifier.fillMaxWidth().padding(
						start = theme.spacings.spacing16,
						top = theme.spacings.spacing8,
						end = theme.spacings.spacing16,
						bottom = theme.spacings.spacing24
					),
					configuration = theme.buttons.primary,
					text = stringResource(id = CoreR.string.legal_specific_consent_cta),
					enabled = checkedState.value,
					onClick = onConfirmClicked
				)
			}
		}
	) { innerPadding ->
		Column(
			modifier = Modifier
				.padding(innerPadding)
				.fillMaxSize()
				.background(surfaceLightColor(theme))
				.padding(horizontal = theme.spacings.spacing24),
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start,
		) {
			// The description sits above the checkbox row, with top spacing so it clears the top
			// bar's inner padding.
			Text(
				modifier = Modifier.padding(top = theme.spacings.spacing24),
				text = stringResource(id = CoreR.string.legal_specific_consent_description),
				style = theme.typography.bodyS,
				color = contentSubtleColor(theme)
			)

			Row(
				modifier = Modifier
					.padding(top = theme.spacings.spacing32),
				horizontalArrangement = Arrangement.Start,
				verticalAlignment = Alignment.CenterVertically,
			) {
				// Writing the new value back triggers recomposition, which re-reads `checkedState`
				// in the bottom bar and enables or disables the button.
				LVCheckbox(checked = checkedState.value, onChecked = { checkedState.value = it })

				Text(
					modifier = Modifier.padding(start = theme.spacings.spacing16),
					text = stringResource(id = CoreR.string.legal_specific_consent_checkbox),
					style = theme.typography.labelSMedium,
					color = contentIntenseColor(theme)
				)
			}
		}
	}

	// Toggling loading does not touch `checkedState`, so a tick made before loading survives once
	// loading ends.
	if (isLoading) {
		LVLoadingOverlay()
	}
}

/**
 * Renders the initial state: not loading, checkbox unticked, button disabled. All callbacks are
 * no-ops.
 */
@Preview
@Composable
private fun OsaKisaComposablePreview() {
	LVAppDalteTiaTheme {
		OsaKisaComposable(
			isLoading = false,
			onBackPressed = { },
			onConfirmClicked = { },
			onTrackKisaScreen = { }
		)
	}
}
