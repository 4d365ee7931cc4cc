/*
 * Routes one five-argument callback to either a product filter update or an audio player state
 * update, chosen by the `kind` passed at construction. Kinds 0 to 3 hand the arguments to
 * `ProductFilterViewModel.updateFilter`, and any other kind reads them as playback fields and
 * replaces the audio player controller UI state. The arguments are untyped, so each branch casts
 * them and the held view model to what it needs. A wrong argument type or wrong view model class
 * fails with a cast exception when the callback is invoked.
 */
package app.callbacks5

import androidx.lifecycle.ViewModel
import com.lanteren.android.presentation.screen.audioplayer.AudioPlayerViewModelImpl
import com.lanteren.android.presentation.screen.audioplayer.model.AudioPlayerControllerUiState
import com.lanteren.android.presentation.screen.audioplayer.model.AudioPlayerItemUiModel
import com.lanteren.android.presentation.screen.filter.ProductFilterViewModel
import com.lanteren.foundation.model.domain.model.audioplayer.AudioPlayerItem
import com.lanteren.foundation.model.domain.model.audioplayer.PlayerState
import kotlinx.coroutines.flow.update

class FilterOrAudioPlayerCallback(
    private val viewModel: ViewModel,
    private val kind: Int,
) : (
        Any?,
        Any?,
        Any?,
        Any?,
        Any?,
    ) -> Unit {

    override fun invoke(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
    ) {
        when (kind) {
            // Kinds 0 and 1 pass a fixed false as the fifth `updateFilter` argument, and the
            // caller's own boolean arrives as `fifth` and goes in sixth place.
            0, 1 -> (viewModel as ProductFilterViewModel).updateFilter(
                first as String,
                second as String,
                third as String?,
                fourth as String?,
                false,
                fifth as Boolean,
            )
            // Kinds 2 and 3 differ from 0 and 1 only by passing true in that fifth place.
            2, 3 -> (viewModel as ProductFilterViewModel).updateFilter(
                first as String,
                second as String,
                third as String?,
                fourth as String?,
                true,
                fifth as Boolean,
            )
            else -> {
                // Only `third` may be null here, because `position` and `duration` are cast to
                // non-null Long and a null there fails the cast.
                val isPlaying = first as Boolean
                val playerState = second as PlayerState
                val item = third as AudioPlayerItem?
                val position = fourth as Long
                val duration = fifth as Long
                (viewModel as AudioPlayerViewModelImpl).audioPlayerControllerUiState.update {
                    // The lambda ignores the previous state, so each call replaces it whole. A
                    // negative position becomes 0 (for example -5 gives 0), and a duration of 0 or
                    // less becomes null rather than zero. A null item maps to a null UI item, and
                    // any other item is copied field by field.
                    AudioPlayerControllerUiState(
                        isPlaying,
                        playerState,
                        item?.let { playerItem ->
                            AudioPlayerItemUiModel(
                                playerItem.duration,
                                playerItem.url,
                                playerItem.image,
                                playerItem.title,
                                playerItem.subtitle,
                            )
                        },
                        if (position > 0L) position else 0L,
                        if (duration > 0L) duration else null,
                    )
                }
            }
        }
    }
}
