/*
 * Renders OsaReasonItemComposable expanded, with reasons "1" and "2" listed and reason "1"
 * selected, and isVirtualStudioMode off.
 */
package com.lanteren.android.presentation.screen.osa.form.storeselection.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.lanteren.android.presentation.screen.osa.reasons.models.OsaReasonUiModel
import com.lanteren.android.presentation.screen.osa.reasons.models.OsaReasonsFormViewState
import app.osa.form.PrivacyRoutesSerializerProvider
import welvozo.IndexedCallback

internal object ReasonItemSelectedPreviewLambda
{
	@Composable
	operator fun invoke()
	{
		// selectedReason is a separate OsaReasonUiModel instance with the same id and description
		// as the first list entry, not a reference taken from reasonsList.
		val viewState = OsaReasonsFormViewState(
			isLoading = false,
			reasonsList = listOf(
				OsaReasonUiModel(
					id = "1",
					description = "Appointment reason 1",
				),
				OsaReasonUiModel(
					id = "2",
					description = "Appointment reason 2",
				)
			),
			selectedReason = OsaReasonUiModel(
				id = "1",
				description = "Appointment reason 1",
			),
			isExpanded = true,
		)
		// Built once through remember, so the composable sees the same callback objects on each
		// recomposition.
		val onItemSelected = remember { IndexedCallback(15) }
		val onSubItemClicked = remember { PrivacyRoutesSerializerProvider(9) }

		OsaReasonItemComposable(
			viewState = viewState,
			onItemSelected = onItemSelected,
			onSubItemClicked = onSubItemClicked,
			isVirtualStudioMode = false,
		)
	}
}
