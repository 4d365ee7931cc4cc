/*
 * Builds the navigation graph for viewing and editing the user's information with Compose
 * Navigation. The view screen is the start destination and pushes one of four edit destinations,
 * and each edit screen returns by popping the back stack. Every destination gets the same
 * viewModel instance from the caller, so the view screen reads the state that an edit screen
 * changed once it pops back.
 */
package com.lanteren.android.presentation.screen.account.myinformation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable

import com.lanteren.android.presentation.screen.account.myinformation.components.SeeMyInfoComposable
import com.lanteren.android.presentation.screen.account.myinformation.components.edition.EditMyInfoComposable
import com.lanteren.android.presentation.screen.account.myinformation.components.edition.EditPasswordComposable
import com.lanteren.android.presentation.screen.account.myinformation.models.MyInfoTrackingUiModel
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * The caller owns navController and viewModel. finish is called to leave the whole flow, and
 * setFlagSecure is passed on only to the password screen.
 */
@Composable
fun MyInformationNavHost(
    navController: NavHostController,
    viewModel: MyInformationViewModel,
    finish: () -> Unit,
    setFlagSecure: (Boolean) -> Unit
) {
    // All four transition lambdas return None, so moving between destinations, forward or back,
    // happens without animation.
    NavHost(
        navController = navController,
        startDestination = MyInformationRoute.MyInfo,
        enterTransition = { EnterTransition.None },
        exitTransition = { ExitTransition.None },
        popEnterTransition = { EnterTransition.None },
        popExitTransition = { ExitTransition.None }
    ) {
        // Both back press and logout call finish rather than popping, since this is the start
        // destination of this graph.
        composable<MyInformationRoute.MyInfo> {
            SeeMyInfoComposable(
                viewModel = viewModel,
                onBackPressed = finish,
                logoutUser = finish,
                editMyInfo = { navController.navigate(MyInformationRoute.EditMyInfo) },
                editTaxId = { navController.navigate(MyInformationRoute.EditTaxId) },
                editPassword = { navController.navigate(MyInformationRoute.EditPassword) },
                editBranchId = { navController.navigate(MyInformationRoute.EditBranchId) }
            )
        }

        // EditMyInfo, EditTaxId and EditBranchId reuse one editor composable and differ only in
        // the title string. Each calls onEditStart when the screen is created and records the same
        // EditProfileEvent on save.
        composable<MyInformationRoute.EditMyInfo> {
            EditMyInfoComposable(
                viewModel = viewModel,
                screenTitle = stringResource(CoreR.string.content_description_edit_profile),
                onScreenCreated = viewModel::onEditStart,
                onBackPressed = { navController.popBackStack() },
                onSaveClick = { viewModel.trackMyInfo(MyInfoTrackingUiModel.EditProfileEvent) }
            )
        }

        // Saving goes straight to viewModel.changePassword here. The other editors' onSaveClick,
        // as passed in this file, only records a tracking event.
        composable<MyInformationRoute.EditPassword> {
            EditPasswordComposable(
                viewModel = viewModel,
                onBackPressed = { navController.popBackStack() },
                onSaveClick = viewModel::changePassword,
                setFlagSecure = setFlagSecure
            )
        }

        composable<MyInformationRoute.EditTaxId> {
            EditMyInfoComposable(
                viewModel = viewModel,
                screenTitle = stringResource(CoreR.string.mylv_myprofile_myinfos_logininformation_edittaxid_title),
                onScreenCreated = viewModel::onEditStart,
                onBackPressed = { navController.popBackStack() },
                onSaveClick = { viewModel.trackMyInfo(MyInfoTrackingUiModel.EditProfileEvent) },
            )
        }

        composable<MyInformationRoute.EditBranchId> {
            EditMyInfoComposable(
                viewModel = viewModel,
                screenTitle = stringResource(CoreR.string.mylv_myprofile_myinfos_logininformation_editbranchid_title),
                onScreenCreated = viewModel::onEditStart,
                onBackPressed = { navController.popBackStack() },
                onSaveClick = { viewModel.trackMyInfo(MyInfoTrackingUiModel.EditProfileEvent) },
            )
        }
    }
}
