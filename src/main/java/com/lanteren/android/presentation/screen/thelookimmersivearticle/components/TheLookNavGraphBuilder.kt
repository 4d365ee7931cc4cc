/*
 * Defines the two-screen navigation graph for the look list and look detail. It wires view-model
 * state and caller-supplied callbacks into each destination. The list screen can close the host
 * activity or move to the detail screen, and the detail screen pops back to the list. Routes are
 * the serializable objects from TheLookTelneTixRoutes.
 */
package com.lanteren.android.presentation.screen.thelookimmersivearticle.components

import android.app.Activity
import android.content.Context
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixLookCardUiModel
import com.lanteren.android.presentation.screen.telnetix.models.LookSkuTypeUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.thelookimmersivearticle.TheLookTelneTixViewModel
import com.lanteren.foundation.resources.phrase.CoreR

internal class TheLookNavGraphBuilder(
    val viewModel: TheLookTelneTixViewModel,
    val context: Context,
    val navController: NavHostController,
    val shareLook: (String, TelneTixLookCardUiModel) -> Unit,
    val openLookOrProductPage: (SkuIdUiModel, LookSkuTypeUiModel?) -> Unit,
    val shareField: (String, String, String) -> Unit,
) : (NavGraphBuilder) -> Unit {
    override fun invoke(navGraph: NavGraphBuilder) {
        navGraph.apply {
            // The first lambda closes the screen only when the context is an Activity; with any
            // other context it does nothing.
            composable<TheLookTelneTixRoutes.LookList> {
                TheLookTelneTixListComposable(
                    viewModel,
                    {
                        (context as? Activity)?.finish()
                    },
                    {
                        // Pushes the detail route on top of the list, so popping it later returns
                        // here.
                        navController.navigate(TheLookTelneTixRoutes.LookDetail)
                    }
                )
            }

            // Titles are resolved from string resources inside the composable, so they follow the
            // current configuration.
            composable<TheLookTelneTixRoutes.LookDetail> {
                TheLookTelneTixDetailComposable(
                    viewModel,
                    stringResource(CoreR.string.look_title),
                    stringResource(CoreR.string.get_the_look_CTA),
                    { position ->
                        val state = viewModel.viewState.value
                        // The state is read when the share happens, not when the screen was
                        // composed. The position must be a valid index into immersiveLookList.
                        shareLook(state.articleKey, state.immersiveLookList[position])
                    },
                    {
                        sku: SkuIdUiModel, skuType: LookSkuTypeUiModel? ->
                        openLookOrProductPage(sku, skuType)
                    },
                    {
                        // Removes the detail entry, which returns the user to the look list.
                        navController.popBackStack()
                    },
                    shareField
                )
            }
        }
    }
}
