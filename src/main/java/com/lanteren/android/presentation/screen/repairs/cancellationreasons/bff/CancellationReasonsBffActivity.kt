/*
 * Shows the cancellation reasons of a BFF care service as a Compose screen and hands the confirmed
 * choice back to the activity that started it. The composable reads the view model's state and
 * reports each tapped reason to selectCancellationReason. Confirming reads the selection back from
 * viewState, and closing goes through onBackPressed without setting a result.
 */
package com.lanteren.android.presentation.screen.repairs.cancellationreasons.bff

import android.content.Intent
import android.graphics.Color.TRANSPARENT
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.repairs.cancellationreasons.components.CancellationReasonsBffComposable
import dagger.hilt.android.AndroidEntryPoint

/**
 * Cancellation reasons of a BFF care service (written from its Hilt base and injector, like
 * CancellationReasonsActivity): the reasons come in the "CANCELLATION_REASON_LIST" extra.
 */
@AndroidEntryPoint
class CancellationReasonsBffActivity : Hilt_CancellationReasonsBffActivity() {

    /**
     * Declared as the interface but created as the Hilt implementation; the view model outlives
     * configuration changes, so the selection survives a rotation.
     */
    internal val viewModel: CancellationReasonsBffViewModel by viewModels<CancellationReasonsBffViewModelImpl>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Transparent scrims on both system bars let the screen draw beneath them.
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.auto(
                lightScrim = TRANSPARENT,
                darkScrim = TRANSPARENT
            ),
            navigationBarStyle = SystemBarStyle.auto(
                lightScrim = TRANSPARENT,
                darkScrim = TRANSPARENT
            )
        )
        setContent {
            LVAppDalteTiaTheme {
                CancellationReasonsBffComposable(
                    viewModel = viewModel,
                    onCancellationReasonSelected = viewModel::selectCancellationReason,
                    onCloseScreen = ::onBackPressed,
                    onConfirmClicked = ::onConfirmClicked
                )
            }
        }
    }

    // The callers read the chosen reason back under "SELECTED_CANCELLATION_REASON_ID".
    private fun onConfirmClicked() {
        // With no reason selected yet, confirming does nothing and the screen stays open.
        val reason = viewModel.viewState.value.selectedCancellationReason ?: return
        setResult(RESULT_OK, Intent().putExtra("SELECTED_CANCELLATION_REASON_ID", reason.id))
        finish()
    }

    companion object
}
