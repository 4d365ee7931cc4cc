/*
 * Hosts the look navigation graph in Compose. It remembers a NavHostController, takes the current
 * Context, and builds the graph through TheLookNavGraphBuilder, starting on the look list. The
 * builder is kept across recompositions and is rebuilt only when one of its inputs changes.
 */
package com.lanteren.android.presentation.screen.thelookimmersivearticle.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import com.lanteren.android.presentation.screen.telnetix.models.TelneTixLookCardUiModel
import com.lanteren.android.presentation.screen.telnetix.models.LookSkuTypeUiModel
import com.lanteren.android.presentation.screen.pdp.models.uimodels.SkuIdUiModel
import com.lanteren.android.presentation.screen.thelookimmersivearticle.TheLookTelneTixViewModel

@Composable
internal fun TheLookTelneTixNavHost(
    viewModel: TheLookTelneTixViewModel,
    shareLook: (String, TelneTixLookCardUiModel) -> Unit,
    openLookOrProductPage: (SkuIdUiModel, LookSkuTypeUiModel?) -> Unit,
    shareField: (String, String, String) -> Unit,
) {

    val navController = rememberNavController()

    // Passed to the builder so the list screen can finish the activity.
    val context = LocalContext.current
    NavHost(
        navController,
        startDestination = TheLookTelneTixRoutes.LookList,
        builder = remember(viewModel, context, navController, shareLook, openLookOrProductPage, shareField) {
            TheLookNavGraphBuilder(
                viewModel,
                context,
                navController,
                shareLook,
                openLookOrProductPage,
                shareField,
            )
        },
    )
}
