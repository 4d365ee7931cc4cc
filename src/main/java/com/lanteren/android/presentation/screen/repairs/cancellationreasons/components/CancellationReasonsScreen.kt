/*
 * Renders a screen for choosing a cancellation reason: a scaffold whose body shows a subtitle and
 * one radio block per reason, with a confirm button in the bottom bar. The screen keeps no state
 * of its own. The checked row and the button's enabled flag come from the passed viewState, and
 * selections and confirmation go back to the caller through the two callbacks. The subtitle
 * depends on the repair status model. A preview renders it from a default view state with the
 * first reason preselected.
 */
package com.lanteren.android.presentation.screen.repairs.cancellationreasons.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import app.ui.remember.contentSubtleColor
import app.ui.remember.surfaceExtraLightColor
import app.ui.remember.surfaceLightColor
import com.lanteren.android.daltetia.components.components.LVRadioButtonBlock
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.daltetia.ui.theme.atoms.LVButton
import com.lanteren.android.presentation.screen.cyletra.models.RepairStatusUiModel
import com.lanteren.android.presentation.screen.repairs.cancellationreasons.CancellationReasonsViewState
import com.lanteren.android.presentation.screen.repairs.models.CancellationReasonUiModel
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
fun CancellationReasonsScreen(
    topBar: @Composable () -> Unit,
    viewState: CancellationReasonsViewState,
    model: RepairStatusUiModel?,
    onCancellationReasonSelected: (CancellationReasonUiModel) -> Unit,
    onConfirmClicked: () -> Unit
) {
    // The theme receiver scope supplies the spacings, buttons and typography members used
    // throughout the layout below.
    with(LVAppDalteTiaTheme) {
        Scaffold(
            topBar = topBar,
            bottomBar = {
                Box(
                    Modifier
                        .fillMaxWidth()
                        .background(surfaceExtraLightColor())
                        .navigationBarsPadding(),
                    contentAlignment = Alignment.Center,
                ) {
                    // The button is enabled only while viewState holds a selected reason, so
                    // onConfirmClicked cannot be reached through it before the caller has recorded
                    // a choice. The background is applied before the padding, so the extra-light
                    // colour also fills the padded margin around the button.
                    LVButton(
                        Modifier
                            .fillMaxWidth()
                            .align(Alignment.BottomCenter)
                            .background(surfaceExtraLightColor())
                            .padding(
                                start = spacings.spacing24,
                                top = spacings.spacing8,
                                end = spacings.spacing24,
                                bottom = spacings.spacing24,
                            ),
                        configuration = buttons.primary,
                        text = stringResource(CoreR.string.dr_cancel_cta_confirm),
                        enabled = viewState.selectedCancellationReason != null,
                        onClick = onConfirmClicked
                    )
                }

            }
        ) { paddingValues ->
            Column(
                Modifier
                    .fillMaxSize()
                    .background(surfaceLightColor)
                    .padding(paddingValues)
                    .padding(top = spacings.spacing8)
                    .padding(horizontal = spacings.spacing24),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = spacings.spacing8)
                        .padding(bottom = spacings.spacing16),
                    text = when (model) {
                        // Only PRELIMINARY_ASSESSMENT gets the decline wording. Every other
                        // status, and a null model, falls through to the cancel-appointment
                        // subtitle; the preview passes null and so shows the latter.
                        RepairStatusUiModel.PRELIMINARY_ASSESSMENT -> stringResource(CoreR.string.dr_decline_subtitle)
                        else -> stringResource(CoreR.string.dr_cancel_appointment_subtitle)
                    },
                    color = contentSubtleColor(),
                    style = typography.bodyM,
                )
                // Rows are matched to the selection by id rather than by instance, so a selected
                // reason rebuilt with the same id still shows as checked, and two reasons sharing
                // an id would both appear checked. Tapping a row only reports the reason upward;
                // the check mark moves once the caller supplies a new viewState.
                viewState.cancellationReasonList.forEach { reason ->
                    LVRadioButtonBlock(
                        modifier = Modifier.fillMaxWidth(),
                        title = reason.description,
                        checked = viewState.selectedCancellationReason?.id == reason.id,
                        onChecked = { onCancellationReasonSelected(reason) }
                    )
                }
            }
        }
    }
}

@Preview
@Composable
private fun CancellationReasonsScreenPreview() {
    LVAppDalteTiaTheme {
        // This default state is built only to borrow its reason list. firstOrNull leaves the
        // selection null when that list is empty, which also renders the confirm button disabled.
        val viewState = CancellationReasonsViewState()
        CancellationReasonsScreen(
            topBar = {},
            viewState = CancellationReasonsViewState(
                cancellationReasonList = viewState.cancellationReasonList,
                selectedCancellationReason = viewState.cancellationReasonList.firstOrNull()
            ),
            model = null,
            onCancellationReasonSelected = {},
            onConfirmClicked = {}
        )
    }
}
