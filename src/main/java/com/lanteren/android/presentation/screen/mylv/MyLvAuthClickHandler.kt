/*
 * Turns a string click callback into a jump to the authentication screen. The string is ignored.
 * The kind value, fixed at construction, chooses between the login and register routes. Each click
 * first sends its tracking event through the activity's authentication view model, then starts
 * AuthenticationActivity with the MY_LV login context and tracking origin.
 */
package com.lanteren.android.presentation.screen.mylv

import android.content.Context
import com.lanteren.android.presentation.screen.authentication.AuthenticationActivity
import com.lanteren.android.presentation.screen.authentication.models.AuthenticationTrackingUiModel
import com.lanteren.android.presentation.screen.authentication.models.TrackingAuthOrigin
import com.lanteren.android.presentation.screen.authentication.welcome.model.LoginContext

class MyLvAuthClickHandler(
    private val activity: MyLvActivity,
    private val context: Context,
    private val kind: Int,
) : (String) -> Unit {
    /**
     * The argument is never read, so any label or empty string gives the same navigation.
     */
    override fun invoke(value: String) {
        when (kind) {
            // Only kind 0 opens login tracking and the login route.
            0 -> {
                activity.authenticationViewModel.trackAuthentication(AuthenticationTrackingUiModel.LoginInClickEvent())
                context.startActivity(
                    AuthenticationActivity.createIntent(
                        context,
                        AuthenticationActivity.Routes.LOGIN_FROM_OUTSIDE,
                        LoginContext.MY_LV,
                        TrackingAuthOrigin.MY_LV,
                    ),
                )
            }
            else -> {
                // Any other kind, such as 1 or -1, falls through here and opens registration
                // instead.
                activity.authenticationViewModel.trackAuthentication(AuthenticationTrackingUiModel.RegisterClickEvent())
                context.startActivity(
                    AuthenticationActivity.createIntent(
                        context,
                        AuthenticationActivity.Routes.REGISTER_FROM_OUTSIDE,
                        LoginContext.MY_LV,
                        TrackingAuthOrigin.MY_LV,
                    ),
                )
            }
        }
    }
}
