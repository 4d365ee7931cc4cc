/*
 * Renders OsaLocationFormScreen with fixed mock data. The store selection state comes from
 * osaFormMock, with its flags passed through OsaLocationFeatureFlags.withReasonsEnabled. The
 * reasons form has an empty reasonsList but still holds reason "1" as selectedReason, and it is
 * collapsed. Every callback parameter receives an object built from an integer and kept with
 * remember, so the screen gets the same instances on each recomposition.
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
import app.osa.form.PrivacyRoutesSerializerProvider
import welvozo.IndexedCallback
import actions.ActionLambda

internal object EmptyReasonsPreviewLambda
{
	@Composable
	operator fun invoke()
	{
		// Builds the form state from osaFormMock, swapping in flags that withReasonsEnabled
		// derives from the mock's own osaLocationFeatureFlags.
		val sheetState = OsaLocationFormViewState.withFeatureFlags(
			state = osaFormMock,
			flags = OsaLocationFeatureFlags.withReasonsEnabled(osaFormMock.osaLocationFeatureFlags)
		)
		val modalBottomSheet = rememberLVModalBottomSheetState()

		// remember with no keys runs each constructor only on first composition and returns the
		// stored object afterwards, so callback identity stays stable across recompositions.
		val onStateChanged = remember { IndexedCallback(10) }
		val onDismiss = remember { PrivacyRoutesSerializerProvider(4) }
		val onReset = remember { PrivacyRoutesSerializerProvider(5) }
		// Built from constants on every composition. The list is empty while selectedReason is set
		// and isExpanded is false, so the screen gets a selection with no entries to list.
		val reasonsFormState = OsaReasonsFormViewState(
			isLoading = false,
			reasonsList = emptyList(),
			selectedReason = OsaReasonUiModel(
				id = "1",
				description = "Appointment reason 1",
			),
			isExpanded = false,
		)
		// This is the reasons snackbar state, while the store selection snackbarState below is
		// passed as null.
		val reasonsSnackbarState = SnackbarHostState()
		val onShowSnackbar = remember { PrivacyRoutesSerializerProvider(6) }

		val onPhoneNumberUpdated = remember { ActionLambda(26) }
		val onCountryNumberUpdated = remember { ModelCallback(22) }
		val onNumberFormUpdated = remember { ModelCallback(23) }
		val onSubmitPhoneNumber = remember { ActionLambda(27) }

		val onIsOpenedUpdated = remember { IndexedCallback(11) }
		val onSelectedLocationUpdated = remember { ActionLambda(28) }
		val onIsConfirmSucceedUpdated = remember { ActionLambda(29) }
		val onIsConfirmFailedUpdated = remember { PrivacyRoutesSerializerProvider(0) }
		val onIsConfirmBackSucceedUpdated = remember { IndexedCallback(12) }
		val onConfirm = remember { PrivacyRoutesSerializerProvider(1) }
		val onDismissed = remember { PrivacyRoutesSerializerProvider(2) }
		val onUpdateReasonsFormState = remember { PrivacyRoutesSerializerProvider(3) }

		// Named arguments decide the pairing: onConfirm, onDismissed and onUpdateReasonsFormState
		// go to onEmailUpdated, onJobTitleUpdated and onSendInvitation.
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
