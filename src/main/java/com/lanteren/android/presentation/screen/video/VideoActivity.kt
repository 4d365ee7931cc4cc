/*
 * Full-screen video player activity. Callers build its launch Intent through the companion, and
 * onCreate hides and makes transparent the system bars. It then hands the view model, plus close
 * and milestone callbacks, to the composable that renders playback.
 */
package com.lanteren.android.presentation.screen.video

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.lanteren.android.core.type.SystemIcons
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.android.presentation.compose.components.edgeToEdgeFullTransparency
import com.lanteren.android.presentation.screen.video.components.VideoComposable
import com.lanteren.android.presentation.utils.TrackingFrom
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class VideoActivity : Hilt_VideoActivity() {

    companion object {

        /**
         * Extra keys are fixed strings with mixed casing, and whatever reads them must use exactly
         * the same keys. Null url or subtitle values are still put, so those extras exist but hold
         * null.
         */
        fun createIntent(
            context: Context,
            trackingFrom: TrackingFrom,
            url: String?,
            subtitlesUrl: String?,
            currentPlayPosition: Int?
        ): Intent = Intent(context, VideoActivity::class.java)
            .putExtra("extra_tracking_from", trackingFrom)
            .putExtra("extra_url", url)
            .putExtra("extra_url_srt", subtitlesUrl)
            .putExtra("EXTRA_CURRENT_PLAY_POSITION", currentPlayPosition)

        /**
         * Always starts playback from position 0 and puts a null String under "identifier". The
         * cast picks the String overload of putExtra, since a bare null would be ambiguous between
         * overloads.
         */
        fun createIntentWithTrackingName(
            context: Context,
            trackingFrom: TrackingFrom,
            url: String?,
            subtitlesUrl: String?,
            trackingName: String?
        ): Intent = createIntent(
            context = context,
            trackingFrom = trackingFrom,
            url = url,
            subtitlesUrl = subtitlesUrl,
            currentPlayPosition = 0
        ).putExtra("identifier", null as String?)
            .putExtra("VIDEO_TRACKING_NAME", trackingName)
    }

    /**
     * Created lazily on first access and kept across configuration changes. The implementation
     * type is chosen here, while the rest of the activity sees only the interface.
     */
    private val viewModel: VideoViewModel by viewModels<VideoViewModelImpl>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The bars stay hidden until the user swipes from an edge, then show only briefly before
        // hiding again.
        WindowCompat.getInsetsController(window, window.decorView).apply {
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            hide(WindowInsetsCompat.Type.systemBars())
        }
        edgeToEdgeFullTransparency(SystemIcons.DARK, SystemIcons.DARK)

        setContent {
            LVAppDalteTiaTheme {
                VideoComposable(
                    viewModel = viewModel,
                    onClose = ::finish,
                    trackVideoMilestones = viewModel::trackVideoMilestones
                )
            }
        }
    }
}
