/*
 * Registers two screens, OpOutMenu and OptOutOthers, on a navigation graph. Each screen fires its
 * tracking callback when it is entered and then shows its content. The class itself is the builder
 * lambda handed to NavHost, so every callback is captured when the class is constructed.
 */
package com.lanteren.android.presentation.screen.options.optoutprivacymenu.components

import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

class OptOutPrivacyMenuGraphBuilder(
    private val optOutPrivacyMenuTracking: () -> Unit,
    private val onCcpaClick: () -> Unit,
    private val onOthersClick: () -> Unit,
    private val optOutOthersTracking: () -> Unit,
    private val navController: NavHostController,
    private val onEmailUsClick: () -> Unit,
    private val onContactUsClick: () -> Unit,
    ) : (NavGraphBuilder) -> Unit {

    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        navGraphBuilder.composable<OpOutMenu> {
            // Keyed on Unit, so tracking runs once when the destination enters composition, not on
            // every recomposition.
            LaunchedEffect(Unit) {
                optOutPrivacyMenuTracking()
            }
            OptOutMenuScreen(
                onCcpaClick,
                onOthersClick
            )
        }
        navGraphBuilder.composable<OptOutOthers> {
            LaunchedEffect(Unit) {
                optOutOthersTracking()
            }
            OptOutOthersScreen(
                { navController.popBackStack() },
                onEmailUsClick,
                onContactUsClick
            )
        }
    }
}
