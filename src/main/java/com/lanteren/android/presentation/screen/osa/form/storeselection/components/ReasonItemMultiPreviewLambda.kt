/*
 * Renders OsaReasonItemComposable with two reasons, ids "1" and "2", none selected and isExpanded
 * true, with isVirtualStudioMode off.
 */
package com.lanteren.android.presentation.screen.osa.form.storeselection.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.lanteren.android.presentation.screen.osa.reasons.models.OsaReasonUiModel
import com.lanteren.android.presentation.screen.osa.reasons.models.OsaReasonsFormViewState
import app.osa.form.PrivacyRoutesSerializerProvider
import welvozo.IndexedCallback

internal object ReasonItemMultiPreviewLambda
{
	@Composable
	operator fun invoke()
	{
		// Here the list is populated and selectedReason is null. The selected variant uses the
		// same two entries but sets selectedReason to reason "1".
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
			selectedReason = null,
			isExpanded = true,
		)
		// remember keeps each callback object across recompositions instead of building a new one
		// every time.
		val onItemSelected = remember { IndexedCallback(14) }
		val onSubItemClicked = remember { PrivacyRoutesSerializerProvider(8) }

		OsaReasonItemComposable(
			viewState = viewState,
			onItemSelected = onItemSelected,
			onSubItemClicked = onSubItemClicked,
			isVirtualStudioMode = false,
		)
	}
}
