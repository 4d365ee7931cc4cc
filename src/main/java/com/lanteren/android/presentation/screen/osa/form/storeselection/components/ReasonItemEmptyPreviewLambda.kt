/*
 * Renders OsaReasonItemComposable with a reasons state holding an empty list, no selected reason
 * and isExpanded false, with isVirtualStudioMode off. Its two callback objects are built from
 * integers inside remember, so they are created once and reused on later recompositions.
 */
package com.lanteren.android.presentation.screen.osa.form.storeselection.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.lanteren.android.presentation.screen.osa.reasons.models.OsaReasonsFormViewState
import app.osa.form.PrivacyRoutesSerializerProvider
import welvozo.IndexedCallback

internal object ReasonItemEmptyPreviewLambda
{
	@Composable
	operator fun invoke()
	{
		val viewState = OsaReasonsFormViewState(
			isLoading = false,
			reasonsList = listOf(
			),
			selectedReason = null,
			isExpanded = false,
		)
		val onItemSelected = remember { IndexedCallback(16) }
		val onSubItemClicked = remember { PrivacyRoutesSerializerProvider(10) }

		OsaReasonItemComposable(
			viewState = viewState,
			onItemSelected = onItemSelected,
			onSubItemClicked = onSubItemClicked,
			isVirtualStudioMode = false,
		)
	}
}
