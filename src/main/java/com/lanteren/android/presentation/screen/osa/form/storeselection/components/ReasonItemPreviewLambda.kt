/*
 * Renders OsaReasonItemComposable collapsed, with an empty reasonsList but reason "1" set as
 * selectedReason, and isVirtualStudioMode false.
 */
package com.lanteren.android.presentation.screen.osa.form.storeselection.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.lanteren.android.presentation.screen.osa.reasons.models.OsaReasonUiModel
import com.lanteren.android.presentation.screen.osa.reasons.models.OsaReasonsFormViewState
import app.osa.form.PrivacyRoutesSerializerProvider
import welvozo.IndexedCallback

internal object ReasonItemPreviewLambda
{
	@Composable
	operator fun invoke()
	{
		// The state pairs an empty list with a selection, so the composable receives a selected
		// reason that has no matching list entry.
		val viewState = OsaReasonsFormViewState(
			isLoading = false,
			reasonsList = listOf(),
			selectedReason = OsaReasonUiModel(
				id = "1",
				description = "Appointment reason 1",
			),
			isExpanded = false,
		)
		// Both callbacks are created once through remember and reused on recomposition.
		val onItemSelected = remember { IndexedCallback(13) }
		val onSubItemClicked = remember { PrivacyRoutesSerializerProvider(7) }

		OsaReasonItemComposable(
			viewState = viewState,
			onItemSelected = onItemSelected,
			onSubItemClicked = onSubItemClicked,
			isVirtualStudioMode = false,
		)
	}
}
