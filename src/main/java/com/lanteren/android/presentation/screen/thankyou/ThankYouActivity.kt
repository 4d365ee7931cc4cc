/*
 * Shows the order confirmation screen and sends the user to the main feed when they leave it.
 * onCreate first sets transparent light system bars, then registers a back handler, then sets
 * Compose content that renders ThankYouScreen from the view model's state flow. The system back
 * gesture and the screen's own back action both go through navigateToFeed. It starts MainActivity
 * on the feed in a fresh task, so this screen and anything under it are removed rather than shown
 * again.
 */
package com.lanteren.android.presentation.screen.thankyou

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.screen.main.MainActivity
import com.lanteren.android.presentation.screen.main.models.MainTopLevelDestination
import com.lanteren.android.presentation.screen.thankyou.components.ThankYouScreen
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
internal class ThankYouActivity : Hilt_ThankYouActivity() {

    /**
     * Hilt supplies the concrete implementation, but the activity only uses the interface's state
     * flow.
     */
    private val viewModel: ThankYouViewModel by viewModels<ThankYouViewModelImpl>()

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.light(scrim = Color.TRANSPARENT, darkScrim = Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.light(scrim = Color.TRANSPARENT, darkScrim = Color.TRANSPARENT)
        )

        super.onCreate(savedInstanceState)

        // The callback is enabled from the start, so system back never simply finishes this
        // activity and always goes to the feed instead.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navigateToFeed()
                }
            }
        )

        setContent {
            LVAppDalteTiaTheme {
                // The screen recomposes each time the view model publishes a new state, starting
                // from Loading.
                val viewState by viewModel.viewState.collectAsState()
                ThankYouScreen(
                    viewState = viewState,
                    onBackClick = ::navigateToFeed
                )
            }
        }
    }

    private fun navigateToFeed() {
        val intent = MainActivity.createIntent(this, MainTopLevelDestination.FEED).apply {
            // CLEAR_TASK replaces all flags set by createIntent and clears the task before the
            // feed starts; it only takes effect alongside FLAG_ACTIVITY_NEW_TASK, so both are
            // set together.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        startActivity(intent)
    }

    companion object
}
