/*
 * Previews RepairDetailAddressBookScreen in a dark extra-large phone frame. Its view state holds
 * only the in-app dispatch option, and every other field keeps its default.
 */
package com.lanteren.android.presentation.screen.repairs.components

import androidx.compose.runtime.Composable
import com.lanteren.android.presentation.screen.cyletra.models.AssessmentViewState
import com.lanteren.android.presentation.screen.options.dispatch.models.inAppDispatchMock

@XLargePhonePreviewDark
@Composable
private fun RepairDetailAddressBookPreview() {
    RepairDetailAddressBookScreen(
        viewState = AssessmentViewState(
            option = inAppDispatchMock,
        ),
        onTrackBackButton = null,
        onCreateAddressClicked = {},
        onLoadAddressListClicked = {},
        onDoneClicked = {},
        onSelectCountry = {},
    )
}
