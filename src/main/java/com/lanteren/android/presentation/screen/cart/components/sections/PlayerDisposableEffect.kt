/*
 * Packs two unrelated behaviours behind one Function1, chosen by which constructor built the
 * instance. The first constructor stores a cart item with labels and callbacks; invoking it with a
 * semantics receiver sets that item's custom accessibility actions. The second stores an ExoPlayer
 * with playback callbacks; invoking it with a DisposableEffectScope registers a listener on the
 * player and returns whatever LocalLvVideoPlayerWithFadeDispose builds. The two modes share
 * fields, and invoke force-unwraps the ones the other constructor leaves null. The cast of the
 * argument also fails on a mismatch, so each instance works only with the receiver type its
 * constructor expects.
 */
package com.lanteren.android.presentation.screen.cart.components.sections

import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.customActions
import androidx.media3.exoplayer.ExoPlayer

import com.lanteren.android.presentation.screen.cart.models.CartItemUiModel

class PlayerDisposableEffect : Function1<Any?, Any?> {
    private var kind: Int = 0
    /**
     * This field holds item availability in kind 0 and shouldResume in kind 1.
     */
    private var enabled: Boolean = false
    /**
     * labelA and callbackA hold the remove action; labelB and callbackB hold the add-to-wishlist
     * action.
     */
    private var labelA: String? = null
    private var labelB: String? = null
    private var callbackA: ((CartItemUiModel) -> Unit)? = null
    private var callbackB: ((CartItemUiModel) -> Unit)? = null
    private var item: CartItemUiModel? = null
    private var player: ExoPlayer? = null
    private var onPlay: (() -> Unit)? = null
    private var onPause: (() -> Unit)? = null
    private var playing: MutableState<Boolean>? = null
    /**
     * This field holds onVideoPlaybackComplete, which is passed to the dispose builder rather than
     * called here.
     */
    private var onDispose: (() -> Unit)? = null

    constructor(
        isAvailable: Boolean,
        removeLabel: String,
        addToWishListLabel: String,
        removeClick: (CartItemUiModel) -> Unit,
        cartItem: CartItemUiModel,
        addToWishlistClick: (CartItemUiModel) -> Unit,
    ) {
        kind = 0
        enabled = isAvailable
        labelA = removeLabel
        labelB = addToWishListLabel
        callbackA = removeClick
        item = cartItem
        callbackB = addToWishlistClick
    }

    constructor(
        exoPlayer: ExoPlayer,
        onVideoPlay: () -> Unit,
        onVideoPause: () -> Unit,
        isPlaying: MutableState<Boolean>,
        shouldResume: Boolean,
        onVideoPlaybackComplete: () -> Unit,
    ) {
        kind = 1
        player = exoPlayer
        onPlay = onVideoPlay
        onPause = onVideoPause
        playing = isPlaying
        enabled = shouldResume
        onDispose = onVideoPlaybackComplete
    }

    override fun invoke(p1: Any?): Any? {
        // kind 0 sets the cart item's accessibility actions, kind 1 attaches the player listener
        return when (kind) {
            0 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                val actionList = mutableListOf<CustomAccessibilityAction>()
                val cartItem = item!!
                // An unavailable item gets only the wishlist action. An available item lists
                // remove first, then wishlist.
                if (enabled) {
                    val removeLabel = labelA!!
                    val removeClick = callbackA!!
                    // Each action reports that it was handled by returning true after its callback
                    // runs.
                    actionList += CustomAccessibilityAction(removeLabel) {
                        removeClick(cartItem)
                        true
                    }
                }
                val addLabel = labelB!!
                val addClick = callbackB!!
                actionList += CustomAccessibilityAction(addLabel) {
                    addClick(cartItem)
                    true
                }
                // toList copies the actions into a new read-only list that the semantics keep.
                receiver.customActions = actionList.toList()
                Unit
            }

            else -> {
                p1 as DisposableEffectScope
                val listener = LocalLvVideoPlayerWithFadeListener(
                    isPlaying = playing!!,
                    onVideoPlay = onPlay!!,
                    onVideoPause = onPause!!
                )
                val exoPlayer = player!!
                // The listener is added each time the effect runs. The same instance is handed to
                // the dispose builder, so the result refers to the listener registered here.
                exoPlayer.addListener(listener)
                val shouldResume = enabled
                val onVideoPlaybackComplete = onDispose!!
                LocalLvVideoPlayerWithFadeDispose(
                    exoPlayer = exoPlayer,
                    listener = listener,
                    shouldResume = shouldResume,
                    onVideoPlaybackComplete = onVideoPlaybackComplete
                )
            }
        }
    }
}
