/*
 * Registers the login flow's two destinations on a navigation graph builder. Each destination
 * renders its route content with the same nav controller and fragment, so both screens can
 * navigate and reach the host.
 */
package com.lanteren.android.presentation.screen.authentication.login

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

/**
 * Implementing the function type lets an instance be passed wherever a NavGraphBuilder lambda is
 * expected.
 */
internal class NativeLoginNavGraph(
    private val navController: NavHostController,
    private val fragment: NativeLoginFragment
) : (NavGraphBuilder) -> Unit {

    override fun invoke(builder: NavGraphBuilder) {
        // Each destination is keyed by its serializable route class, so ForgetPassword's email
        // travels as its route argument.
        builder.composable<NativeLoginRoute.Login> {
            LoginRouteContent(navController, fragment)
        }
        builder.composable<NativeLoginRoute.ForgetPassword> {
            ForgetPasswordRouteContent(navController, fragment)
        }
    }
}
