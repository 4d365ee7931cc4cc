/*
 * Registers the five `MyInformationRoute` destinations, each rendering its screen with the same
 * view model and nav controller passed in. This lets the profile view and its edit screens work on
 * shared state. `onNavigateBack` reaches only the profile view, and `onSubmitted` reaches only the
 * password screen. Routes are type-safe classes, so navigating means passing a
 * `MyInformationRoute` instance to `navController`.
 */
package com.lanteren.android.presentation.screen.account.myinformation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

fun NavGraphBuilder.myInformationNavGraph(
    viewModel: MyInformationViewModel,
    onNavigateBack: () -> Unit,
    navController: NavHostController,
    onSubmitted: (String) -> Unit
) {
    composable<MyInformationRoute.MyInfo> {
        MyInfoContent(
            viewModel = viewModel,
            onNavigateBack = onNavigateBack,
            navController = navController
        )
    }
    composable<MyInformationRoute.EditMyInfo> {
        EditMyInfoContent(viewModel = viewModel, navController = navController)
    }
    composable<MyInformationRoute.EditPassword> {
        EditPasswordContent(
            viewModel = viewModel,
            navController = navController,
            onSubmitted = onSubmitted
        )
    }
    composable<MyInformationRoute.EditTaxId> {
        EditTaxIdContent(viewModel = viewModel, navController = navController)
    }
    composable<MyInformationRoute.EditBranchId> {
        EditBranchIdContent(viewModel = viewModel, navController = navController)
    }
}
