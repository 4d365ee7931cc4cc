/*
 * As a NavController listener, it resets the system status bar style whenever the current
 * destination changes, using the SystemUiController it was built with.
 */
package app.ui.common

import android.os.Bundle
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.google.accompanist.systemuicontroller.SystemUiController
import com.lanteren.android.presentation.screen.storemode.components.StoreModeRoutes

class StatusBarColorListener(
    private val systemUiController: SystemUiController,
) : NavController.OnDestinationChangedListener {
    /**
     * Runs on each destination change, so the style is applied again on every navigation; a
     * destination with a null route never matches PLP and gets light icons.
     */
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?,
    ) {
        // The status bar stays transparent; dark icons are used only on the PLP route.
        systemUiController.setStatusBarColor(
            color = Color.Transparent,
            darkIcons = destination.route == StoreModeRoutes.PLP,
        )
    }
}
