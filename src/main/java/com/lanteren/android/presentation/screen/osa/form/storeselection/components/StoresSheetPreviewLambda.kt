/*
 * Renders OsaLocationFormBottomSheetContent with inAppDispatchMock as its locations and no source
 * pills. Its four callbacks are each built once through remember and reused on recomposition.
 */
package com.lanteren.android.presentation.screen.osa.form.storeselection.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.lanteren.android.presentation.screen.options.dispatch.models.inAppDispatchMock
import welvozo.IndexedCallback
import actions.ActionLambda

internal object StoresSheetPreviewLambda
{
	@Composable
	operator fun invoke()
	{
		val locations = inAppDispatchMock
		// emptyList needs the explicit String type here, since nothing else in the expression
		// fixes it. The content receives no source pills.
		val sourcePills = emptyList<String>()
		val toggle = remember { ActionLambda(12) }
		val onLocationSelected = remember { IndexedCallback(6) }
		val onAssistantCardClick = remember { ActionLambda(13) }
		val onConfirm = remember { ActionLambda(14) }
		OsaLocationFormBottomSheetContent(
			locations = locations,
			sourcePills = sourcePills,
			onPillToggled = toggle,
			onLocationSelected = onLocationSelected,
			onAssistantCardClick = onAssistantCardClick,
			onConfirm = onConfirm,
		)
	}
}
