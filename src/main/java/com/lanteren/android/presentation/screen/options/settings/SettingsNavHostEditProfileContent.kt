/*
 * Shows the profile editing screen inside the settings graph and connects its callbacks. The
 * refresh action, the back lambda and the save navigation action are remembered against the view
 * model and controller, so recompositions reuse them until an input changes. Creating the screen
 * runs the refresh action, back pops the settings stack, and saving runs the navigation action.
 */
package com.lanteren.android.presentation.screen.options.settings

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController

import com.lanteren.android.presentation.screen.account.myinformation.MyInformationNavigationAction
import com.lanteren.android.presentation.screen.account.myinformation.MyInformationRefreshAction
import com.lanteren.android.presentation.screen.account.myinformation.MyInformationViewModel
import com.lanteren.android.presentation.screen.account.myinformation.components.edition.EditMyInfoComposable
import com.lanteren.foundation.resources.phrase.CoreR

@Composable
internal fun SettingsNavHostEditProfileContent(
    model: MyInformationViewModel,
    navController: NavHostController,
) {
    // The localized content description string doubles as the screen title.
    val contentDescription = stringResource(id = CoreR.string.content_description_edit_profile)
    val refreshAction = remember(model) { MyInformationRefreshAction(model, 1) }
    // The declared () -> Unit type makes the lambda discard the Boolean that popBackStack returns.
    val navigateBack: () -> Unit = remember(navController) {
        { navController.popBackStack() }
    }
    val navigationAction = remember(model, navController) {
        MyInformationNavigationAction(model, navController, 2)
    }
    // onScreenCreated and onSaveClick wrap the remembered actions in new lambdas on each
    // recomposition.
    EditMyInfoComposable(
        viewModel = model,
        screenTitle = contentDescription,
        onScreenCreated = { refreshAction() },
        onBackPressed = navigateBack,
        onSaveClick = { navigationAction() }
    )
}
