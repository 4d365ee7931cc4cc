package com.lanteren.android.presentation.screen.osa

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.navOptions
import com.lanteren.android.presentation.screen.authentication.login.NativeLoginRoute
import com.lanteren.android.presentation.screen.wellanix.WellaNixRoute
import com.lanteren.android.presentation.screen.wellanix.detail.models.SelectionTypeUiModel
import com.lanteren.android.presentation.screen.wellanix.list.models.PersonalSharingUiModel

// Single-top options that pop back to the graph's start destination and restore its state.
internal fun NavHostController.osaSingleTopNavOptions(): NavOptionsBuilder.() -> Unit = {
    popUpTo(graph.findStartDestination().id) {
        // The start destination stays on the back stack. Only the entries above it are removed.
        inclusive = false
    }
    launchSingleTop = true
    restoreState = true
}

// Builder for a navigate call that pops back to the graph's start destination.
internal fun NavHostController.osaPopToStartNavigation(): NavOptionsBuilder.() -> Unit = {
    popUpTo(graph.findStartDestination().id) {
        inclusive = false
    }
    launchSingleTop = true
    restoreState = true
}

// Opens the list once the launched activity reports success.
internal fun NavHostController.osaMakeKisaResultCallback() = { activityResult: ActivityResult ->
    if (activityResult.resultCode == Activity.RESULT_OK)
        navigate(
            OsaRoutes.List,
            navOptions {
                // Login is removed together with everything above it, so Back from the list cannot
                // return to the login step.
                popUpTo<OsaRoutes.Login> {
                    inclusive = true
                }
            }
        )
}

// Opens the location form once the launched activity reports success.
internal fun NavHostController.osaMakeOrderListResultCallback() = { activityResult: ActivityResult ->
    if (activityResult.resultCode == Activity.RESULT_OK)
        navigate(
            OsaRoutes.LocationForm,
            navOptions {
                // With the default non-inclusive pop, List stays under LocationForm and Back
                // returns to it.
                popUpTo<OsaRoutes.List>()
            }
        )
}

// Builder for a navigate call that pops back to the graph's start destination, saving its state.
internal fun NavHostController.osaPopToStartSavingStateNavigation(): NavOptionsBuilder.() -> Unit = {
    popUpTo(graph.findStartDestination().id) {
        // The popped entries' state is saved so that restoreState can bring it back when they are
        // navigated to again.
        saveState = true
    }
    launchSingleTop = true
    restoreState = true
}

/**
 * Only IN_STORE selections open a detail screen. Any other type makes this callback do nothing.
 */
internal fun NavHostController.osaMoveToPersonalSelection() = { personalSelection: PersonalSharingUiModel ->
    if (personalSelection.selectionType == SelectionTypeUiModel.IN_STORE) {
        navigate(
            route = WellaNixRoute.Detail(selectionId = personalSelection.selectionId),
        )
    }
}

/**
 * The email is passed along so the forgot-password screen can start with it.
 */
internal fun NavHostController.osaForgotPassword() = { email: String ->
    navigate(route = NativeLoginRoute.ForgetPassword(email = email))
}
