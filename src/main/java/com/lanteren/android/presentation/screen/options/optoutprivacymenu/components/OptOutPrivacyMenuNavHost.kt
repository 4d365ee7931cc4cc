/*
 * Hosts the opt-out privacy menu navigation, starting at OpOutMenu, with the graph built by
 * OptOutPrivacyMenuGraphBuilder from the given callbacks and controller.
 */
package com.lanteren.android.presentation.screen.options.optoutprivacymenu.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost

@Composable
fun OptOutPrivacyMenuNavHost(
    navController: NavHostController,
    optOutPrivacyMenuScreenTracking: () -> Unit,
    optOutOthersScreenTracking: () -> Unit,
    onCcpaClick: () -> Unit,
    onOthersClick: () -> Unit,
    onContactUsClick: () -> Unit,
    onEmailUsClick: () -> Unit,
) {

    NavHost(
        navController = navController,
        startDestination = OpOutMenu,
        builder = remember(
            optOutPrivacyMenuScreenTracking,
            onCcpaClick,
            onOthersClick,
            optOutOthersScreenTracking,
            navController,
            onEmailUsClick,
            onContactUsClick,
        ) {
            OptOutPrivacyMenuGraphBuilder(
                optOutPrivacyMenuTracking = optOutPrivacyMenuScreenTracking,
                optOutOthersTracking = optOutOthersScreenTracking,
                onCcpaClick = onCcpaClick,
                onOthersClick = onOthersClick,
                navController = navController,
                onEmailUsClick = onEmailUsClick,
                onContactUsClick = onContactUsClick,
            )
        }
    )
}
