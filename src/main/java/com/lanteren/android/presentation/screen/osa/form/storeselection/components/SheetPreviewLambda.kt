/*
 * Renders OsaLocationFormBottomSheetScreen with only its retry and confirm callbacks, each an
 * ActionLambda built once inside remember.
 */
package com.lanteren.android.presentation.screen.osa.form.storeselection.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import actions.ActionLambda

internal object SheetPreviewLambda
{
	@Composable
	operator fun invoke()
	{
		val loading = remember { ActionLambda(10) }
		val mockVsError = remember { ActionLambda(11) }
		OsaLocationFormBottomSheetScreen(
			onRetry = loading,
			onConfirmClicked = mockVsError,
		)

	}
}
