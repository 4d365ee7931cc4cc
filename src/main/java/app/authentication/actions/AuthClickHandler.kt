/*
 * Turns a click into an authentication launch: invoke records a login or register tracking event
 * on the view model, then finds the hosting activity from the stored context and asks the router
 * to open the authentication screen. The mode set at construction picks both the route and the
 * tracking origin, while all four branches pass the same MY_LV login context. Because the class
 * implements a function from String to Unit, an instance can be used wherever such a callback type
 * is expected.
 */
package app.authentication.actions

import android.content.Context
import com.lanteren.android.presentation.extensions.findActivity
import com.lanteren.android.presentation.screen.authentication.AuthenticationActivity
import com.lanteren.android.presentation.screen.authentication.AuthenticationViewModel
import com.lanteren.android.presentation.screen.authentication.models.AuthenticationTrackingUiModel
import com.lanteren.android.presentation.screen.authentication.models.TrackingAuthOrigin
import com.lanteren.android.presentation.screen.authentication.welcome.model.LoginContext
import com.lanteren.android.presentation.screen.main.MainActivityRouter

// mode 0/1 open login/register from My LV, 2/other open login/register from the wishlist.
class AuthClickHandler(
    val authModel: AuthenticationViewModel,
    val router: MainActivityRouter,
    val context: Context,
    val mode: Int,
) : (String) -> Unit {

    override fun invoke(email: String) {
        // Modes 0 and 1 use the MY_LV origin; 2 and every other value, including negative ones,
        // use WISHLIST. For example, mode 7 behaves exactly like a register click from the
        // wishlist.
        when (mode) {
            0 -> {
                // Tracking runs before the activity lookup, so the event is recorded even when
                // findActivity yields null and nothing is opened.
                authModel.trackAuthentication(AuthenticationTrackingUiModel.LoginInClickEvent())
                val activity = context.findActivity()
                // with(router) makes the router the receiver scope, so openAuthentication is
                // resolved through it while being called on the activity.
                with(router) {
                    // The safe call skips navigation without error when the context is not backed
                    // by an activity.
                    activity?.openAuthentication(
                        route = AuthenticationActivity.Routes.LOGIN_FROM_OUTSIDE,
                        loginContext = LoginContext.MY_LV,
                        authOrigin = TrackingAuthOrigin.MY_LV,
                    )
                }
            }
            1 -> {
                authModel.trackAuthentication(AuthenticationTrackingUiModel.RegisterClickEvent())
                val activity = context.findActivity()
                with(router) {
                    activity?.openAuthentication(
                        route = AuthenticationActivity.Routes.REGISTER_FROM_OUTSIDE,
                        loginContext = LoginContext.MY_LV,
                        authOrigin = TrackingAuthOrigin.MY_LV,
                    )
                }
            }
            2 -> {
                authModel.trackAuthentication(AuthenticationTrackingUiModel.LoginInClickEvent())
                val activity = context.findActivity()
                with(router) {
                    activity?.openAuthentication(
                        route = AuthenticationActivity.Routes.LOGIN_FROM_OUTSIDE,
                        loginContext = LoginContext.MY_LV,
                        authOrigin = TrackingAuthOrigin.WISHLIST,
                    )
                }
            }
            else -> {
                // Any mode above 2 or below 0 lands here. It opens registration with the wishlist
                // origin.
                authModel.trackAuthentication(AuthenticationTrackingUiModel.RegisterClickEvent())
                val activity = context.findActivity()
                with(router) {
                    activity?.openAuthentication(
                        route = AuthenticationActivity.Routes.REGISTER_FROM_OUTSIDE,
                        loginContext = LoginContext.MY_LV,
                        authOrigin = TrackingAuthOrigin.WISHLIST,
                    )
                }
            }
        }
    }
}
