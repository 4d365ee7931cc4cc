package com.lanteren.android.presentation.screen.wellanix

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel

/**
 * Implements the NavGraphBuilder function type, so an instance can be passed wherever a
 * graph-building lambda is expected and registers both personal selections destinations.
 */
class WellaNixNavGraphBuilder(
    private val onItemClick: (sku: SkuIdUiModel) -> Unit,
    private val onBackClick: () -> Unit,
    private val navController: NavHostController,
    private val onCloseClick: () -> Unit,
    private val onContactUsSelected: (ContactUsMethod, Int, Int) -> Unit,
    private val onAcceptTermsAndConditionsClicked: () -> Unit,
) : (NavGraphBuilder) -> Unit {

    override fun invoke(builder: NavGraphBuilder) {
        // The list is the graph's root, so its back action closes the screen; its items open the
        // detail through the controller.
        builder.composable<WellaNixRoute.List> {
            WellaNixScreen(
                onBackClick = onCloseClick,
                navController = navController,
                onContactUsSelected = onContactUsSelected,
                onAcceptTermsAndConditionsClicked = onAcceptTermsAndConditionsClicked,
            )
        }
        // The detail goes back to the list through onBackClick; its products open through
        // onItemClick.
        builder.composable<WellaNixRoute.Detail> {
            WellaNixDetailScreen(
                onBackClick = onBackClick,
                onItemClick = onItemClick,
                onContactUsSelected = onContactUsSelected,
                onAcceptTermsAndConditionsClicked = onAcceptTermsAndConditionsClicked,
            )
        }
    }
}
