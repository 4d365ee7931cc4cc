/*
 * Shows a full-screen, edge-to-edge story viewer whose UI is driven by the view model's state. The
 * view model signals closing through shouldClose, and a launched effect turns that into
 * finishWithResult. Every exit goes through finishWithResult, which sets a result code only when
 * the launching intent asked for one, then finishes with a fade. A call-to-action either closes
 * with the last-slide code or hands the URL to the link handler, whose launched activity's result
 * also closes this screen.
 */
package com.lanteren.android.presentation.screen.story

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.core.view.WindowCompat
import com.lanteren.android.R
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.compose.components.edgeToEdgeFullTransparency
import com.lanteren.android.presentation.link.LinkHandler
import com.lanteren.android.presentation.loading.LvLoadingWithEnterExitAnimation
import com.lanteren.android.presentation.screen.story.components.StoryComposable
import com.lanteren.android.presentation.screen.story.components.StoryTrackingUiModel
import com.lanteren.android.presentation.screen.story.models.StoryCloseUiModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.ui.remember.accentColor
@AndroidEntryPoint
class StoryActivity : Hilt_StoryActivity() {

    private val viewModel: StoryViewModel by viewModels<StoryViewModelImpl>()
    /**
     * Read once in onCreate; decides whether exits report a code and whether a call-to-action
     * opens its link.
     */
    private var expectResult: Boolean = false

    @Inject
    internal lateinit var linkHandler: LinkHandler

    /**
     * Registered as a property initializer so it exists before the activity starts, as the result
     * API requires; the code the linked screen returns is forwarded to this screen's caller.
     */
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> finishWithResult(result.resultCode) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        expectResult = intent.getBooleanExtra("KEY_EXPECT_RESULT", false)
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            LVAppDalteTiaTheme {

                edgeToEdgeFullTransparency()

                val state = viewModel.viewState.collectAsState()
                LaunchedEffect(Unit) { viewModel.trackStory(StoryTrackingUiModel.StoryScreen) }

                // Keyed on shouldClose, so it re-runs whenever that value changes; null means stay
                // open.
                LaunchedEffect(state.value.shouldClose) {
                    if (state.value.shouldClose != null) {
                        // Result code reported to the caller when the last slide was reached
                        val result = 1628.takeIf {
                            state.value.shouldClose == StoryCloseUiModel.LAST_SLIDE_CHECKED
                        }
                        // Any other close reason yields null, so no result is set and the caller
                        // gets the default cancelled result.
                        finishWithResult(result)
                    }
                }

                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(LVAppDalteTiaTheme.accentColor),
                    contentAlignment = Alignment.TopStart
                ) {

                    LvLoadingWithEnterExitAnimation(
                        modifier = Modifier.fillMaxSize(),
                        visible = state.value.isLoading || state.value.isError,
                        enabled = state.value.isError,
                        onBackClick = { if (state.value.isError) finishWithResult(null) }
                    )

                    // StoryComposable is skipped while the list is empty, leaving only the overlay
                    // and background.
                    if (state.value.stories.any()) {
                        StoryComposable(
                            state.value,
                            ::openCtaStoryUrl,
                            viewModel::onCloseRequested,
                            viewModel::onExit,
                            viewModel::onSkip
                        )
                    }
                }
            }
        }
    }

    private fun finishWithResult(statusCode: Int?) {
        // Example: opened without expecting a result, reaching the last slide still finishes but
        // sets nothing.
        if (expectResult && statusCode != null) {
            setResult(statusCode)
        }
        finish()
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }

    private fun openCtaStoryUrl(url: String) {
        viewModel.trackStory(
            StoryTrackingUiModel.OnHitCTAStoryEvent
        )
        // With a result expected, the link is not opened here; the screen closes with the
        // last-slide code instead.
        if (expectResult) {
            finishWithResult(1628)
        } else {
            linkHandler.handleLink(url, this, resultLauncher)
        }
    }

    companion object {
        val TAG: String = StoryActivity::class.java.simpleName

        /**
         * Keys must match those read in onCreate; skip-on-error is always written as false.
         */
        fun createIntent(context: Context, storyId: String, expectResult: Boolean? = false): Intent =
            Intent(context, StoryActivity::class.java).apply {
                putExtra("KEY_STORY_ID", storyId)
                putExtra("KEY_EXPECT_RESULT", expectResult)
                putExtra("KEY_SKIP_ON_ERROR", false)
            }
    }
}
