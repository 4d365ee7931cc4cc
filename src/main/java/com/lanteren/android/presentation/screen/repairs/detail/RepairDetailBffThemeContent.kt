/*
 * Renders the repair detail screen inside the app theme and a local-provider scope, and routes
 * each screen callback to a method on the owning fragment. The system bar insets are read in each
 * composition and converted with dpToDp to whole numbers, which are passed to the repair-denied
 * alert. A one-time effect starts contact-us tracking when the content first enters composition.
 * Both onCancel and onRepairCancelled lead to the same fragment method.
 */
package com.lanteren.android.presentation.screen.repairs.detail

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.systemBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.compose.components.compositionlocalprovider.LVDistantCareLocalProvider
import com.lanteren.android.presentation.contact.LocalContactUsTracker
import com.lanteren.android.presentation.extensions.dpToDp
import com.lanteren.android.presentation.screen.repairs.detail.components.RepairDetailBffComposable

internal class RepairDetailBffThemeContent(
    private val fragment: RepairDetailBffFragment,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        LVAppDalteTiaTheme {
            val systemInsets = WindowInsets.systemBars.asPaddingValues()
            // rememberUpdatedState lets the alert lambda read the latest top inset through the
            // delegate, while bottomPadding is captured as a plain value.
            val topPadding by rememberUpdatedState(dpToDp(systemInsets.calculateTopPadding()).toInt())
            val bottomPadding = dpToDp(systemInsets.calculateBottomPadding()).toInt()

            LVDistantCareLocalProvider {
                val contactUsTracker = LocalContactUsTracker.current
                // Keyed on Unit, this effect runs once on entering composition and is not
                // restarted by recomposition.
                LaunchedEffect(Unit) {
                    contactUsTracker.contactUsTrackingEffect.invoke()
                }

                // The denial callback passes the bottom padding before the top padding.
                RepairDetailBffComposable(
                    viewModel = fragment.viewModel,
                    assessmentViewModel = fragment.assessmentViewModel,
                    careService = fragment.careService,
                    careServiceId = fragment.careServiceId,
                    onCancel = fragment::onRepairCancelled,
                    onRepairCancelled = fragment::onRepairCancelled,
                    onModifyDelivery = fragment::onModifyDelivery,
                    onAcceptEstimateClick = fragment::onAcceptEstimateClick,
                    onTrackMyShipmentClick = fragment::onTrackMyShipmentClick,
                    onConfirmReturnAddressClick = fragment::onConfirmAddressClick,
                    onCallButtonClicked = fragment::onCallButtonClicked,
                    onEmailButtonClicked = fragment::onEmailButtonClicked,
                    onAbandonButtonClicked = fragment::onCancelClick,
                    onAlertRepairDenied = {
                        fragment.onAlertRepairDenied.invoke(bottomPadding, topPadding)
                    }
                )
            }
        }
    }
}
