/*
 * Renders OsaLocationFormScreen with the same store selection state as the empty-reasons variant:
 * osaFormMock with flags from withReasonsEnabled. Here the reasons form holds two reasons, has the
 * first one selected, and is expanded. Each callback parameter gets an object built from an
 * integer and kept with remember. Most are ActionLambda instances, IndexedCallback serves the
 * state-changed, opened and confirm-back updates, and ModelCallback serves the country and
 * number-form updates.
 */
package com.lanteren.android.presentation.screen.osa.form.storeselection.components

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.lanteren.android.daltetia.ui.theme.templates.rememberLVModalBottomSheetState
import com.lanteren.android.presentation.screen.osa.form.storeselection.models.OsaLocationFormViewState
import com.lanteren.android.presentation.screen.osa.models.osaFormMock
import com.lanteren.android.presentation.screen.osa.models.OsaLocationFeatureFlags
import com.lanteren.android.presentation.screen.osa.reasons.models.OsaReasonUiModel
import com.lanteren.android.presentation.screen.osa.reasons.models.OsaReasonsFormViewState
import app.mocks.ModelCallback
import welvozo.IndexedCallback
import actions.ActionLambda

internal object ReasonsPreviewLambda
{
	@Composable
	operator fun invoke()
	{
		// The flags come from withReasonsEnabled applied to the mock's own
		// osaLocationFeatureFlags. The result is then combined with osaFormMock by
		// withFeatureFlags.
		val sheetState = OsaLocationFormViewState.withFeatureFlags(
			state = osaFormMock,
			flags = OsaLocationFeatureFlags.withReasonsEnabled(osaFormMock.osaLocationFeatureFlags)
		)
		val modalBottomSheet = rememberLVModalBottomSheetState()

		// remember with no keys creates each object on first composition and returns the same one
		// afterwards.
		val onStateChanged = remember { IndexedCallback(7) }
		val onDismiss = remember { ActionLambda(23) }
		val onReset = remember { ActionLambda(24) }
		// isExpanded true with a non-empty list is what sets this screen apart from the
		// empty-reasons one. selectedReason is a separate instance matching the first entry's id
		// and description.
		val reasonsFormState = OsaReasonsFormViewState(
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
		// A new SnackbarHostState serves the reasons part only, since the store selection
		// snackbarState below is null.
		val reasonsSnackbarState = SnackbarHostState()
		val onShowSnackbar = remember { ActionLambda(25) }

		val onPhoneNumberUpdated = remember { ActionLambda(15) }
		val onCountryNumberUpdated = remember { ModelCallback(20) }
		val onNumberFormUpdated = remember { ModelCallback(21) }
		val onSubmitPhoneNumber = remember { ActionLambda(16) }

		val onIsOpenedUpdated = remember { IndexedCallback(8) }
		val onSelectedLocationUpdated = remember { ActionLambda(17) }
		val onIsConfirmSucceedUpdated = remember { ActionLambda(18) }
		val onIsConfirmFailedUpdated = remember { ActionLambda(19) }
		val onIsConfirmBackSucceedUpdated = remember { IndexedCallback(9) }
		val onConfirm = remember { ActionLambda(20) }
		val onDismissed = remember { ActionLambda(21) }
		val onUpdateReasonsFormState = remember { ActionLambda(22) }

		// Named arguments bind onConfirm, onDismissed and onUpdateReasonsFormState to
		// onEmailUpdated, onJobTitleUpdated and onSendInvitation, whatever the local names say.
		OsaLocationFormScreen(
			storeSelectionFormState = sheetState,
			modalBottomSheetState = modalBottomSheet,
			snackbarState = null,

			onStoreSelectionStateChanged = onStateChanged,
			onStoreSelectionDismiss = onDismiss,
			onStoreSelectionReset = onReset,

			reasonsFormState = reasonsFormState,
			reasonsSnackbarState = reasonsSnackbarState,
			onShowSnackbar = onShowSnackbar,

			onPhoneNumberUpdated = onPhoneNumberUpdated,
			onCountryNumberUpdated = onCountryNumberUpdated,
			onNumberFormUpdated = onNumberFormUpdated,
			onSubmitPhoneNumber = onSubmitPhoneNumber,

			onIsOpenedUpdated = onIsOpenedUpdated,
			onSelectedLocationUpdated = onSelectedLocationUpdated,
			onIsConfirmSucceedUpdated = onIsConfirmSucceedUpdated,
			onIsConfirmFailedUpdated = onIsConfirmFailedUpdated,
			onIsConfirmBackSucceedUpdated = onIsConfirmBackSucceedUpdated,

			onEmailUpdated = onConfirm,
			onJobTitleUpdated = onDismissed,
			onSendInvitation = onUpdateReasonsFormState,
		)
	}
}
