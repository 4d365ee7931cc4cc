/*
 * Sets up a video player from an animation asset's URL and drives it by touch. Pressing the player
 * container hides the cover image and runs play; lifting or cancelling shows the cover again and
 * runs pauseAndRewind. Player callbacks remove the placeholder and show the cover once state 3 is
 * reported, and hide the cover whenever playing begins. Nothing responds to touch until setVideo
 * has been called, and detaching releases the player.
 */
package com.lanteren.android.presentation.screen.thebook.detail

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.lanteren.android.R
import unnamed.AnimationAsset
import unnamed.StringUtils
import unnamed.ViewIds
import unnamed.ViewUtils
import unnamed.eh0
import unnamed.fh0
import unnamed.hg0
import unnamed.sg0

/**
 * A view that plays an animation video while it is held down.
 * A cover picture is shown while the animation is not playing;
 * letting go shows the picture again and rewinds the animation.
 */
class TheBookAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Null until setVideo finds a usable URL, and again after releasePlayer; each use goes through
     * a safe call, so with no player, play, rewind and release do nothing.
     */
    private var player: fh0? = null
    private var coverVisible = false

    @SuppressLint("ClickableViewAccessibility")
    private fun loadVideo(asset: AnimationAsset) {
        // With no media, no video or an empty URL nothing is set up, so the inflated placeholder
        // stays and no touch listener exists; this check is what covers the !! on the URL.
        asset.media?.video
            ?.takeIf { StringUtils.isNotNullOrEmpty(it.url) }
            ?.let { video ->
                val mediaItem = hg0.b(video.url!!)
                player = fh0.b(context).x().apply {
                    g1(0f)
                    K(2)
                    B(false)
                    X(mediaItem)
                    C(object : sg0.e {
                        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                            // Only state 3 is handled: the placeholder is removed and the cover
                            // made visible; other states leave the views unchanged.
                            when (playbackState) {
                                // Player is ready
                                3 -> hideCover()
                                else -> {
                                    // Do nothing
                                }
                            }
                        }

                        override fun onIsPlayingChanged(isPlaying: Boolean) {
                            super.onIsPlayingChanged(isPlaying)

                            // Hides the cover whenever playback actually starts, undoing the
                            // setVisible done in hideCover.
                            if (isPlaying) {
                                ViewUtils.setInvisible(findViewById<ImageView>(ViewIds.animationCover))
                            }
                        }
                    })
                    c1(eh0.b)
                    h()
                }

                findViewById<PlayerView>(ViewIds.animationPlayer).player = player
                findViewById<PlayerView>(ViewIds.animationPlayer).requestFocus()
                // Returning true consumes every event, including ACTION_DOWN, which is what keeps
                // the matching ACTION_UP or ACTION_CANCEL coming to this listener so the cover
                // comes back and the animation rewinds.
                findViewById<FrameLayout>(ViewIds.playerContainer).setOnTouchListener { v, event ->
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            ViewUtils.setInvisible(findViewById<ImageView>(ViewIds.animationCover))
                            play()
                        }
                        // CANCEL is handled like UP so a gesture taken over by a parent, such as a
                        // scrolling list, still restores the cover.
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                            ViewUtils.setVisible(findViewById<ImageView>(ViewIds.animationCover))
                            pauseAndRewind()
                        }
                        else -> {
                            // Do nothing
                        }
                    }
                    true
                }

                // A zero side is skipped to avoid a degenerate ratio; a 1080 by 1920 video gives
                // "1080:1920", and ConstraintLayout sizes the container to that shape.
                if (video.height != 0 && video.width != 0) {
                    (findViewById<FrameLayout>(ViewIds.playerContainer)?.layoutParams as ConstraintLayout.LayoutParams)
                        .dimensionRatio = "${video.width}:${video.height}"
                }

                (findViewById<ConstraintLayout>(ViewIds.contentContainer)?.layoutParams as FrameLayout.LayoutParams?)?.run {
                    // getDimension returns pixels and toInt truncates, so 31.5px becomes 31; the
                    // same inset goes on both sides.
                    marginStart = resources.getDimension(R.dimen.double_spacing).toInt()
                    marginEnd = resources.getDimension(R.dimen.double_spacing).toInt()
                }
            }
    }

    private fun play() {
        player?.V()
    }

    private fun hideCover() {
        ViewUtils.setGone(findViewById(ViewIds.animationPlaceholder))
        ViewUtils.setVisible(findViewById<ImageView>(ViewIds.animationCover))
        coverVisible = false
    }

    private fun pauseAndRewind() {
        player?.U()
        player?.W(0)
    }

    fun releasePlayer() {
        // Clearing the field makes any later call, such as the one from onDetachedFromWindow, a
        // no-op.
        player?.let {
            it.Z()
            it.S0()
            player = null
        }
    }

    /**
     * Nothing in this view rebuilds the player on reattach, so setVideo must be called again after
     * the view returns to a window.
     */
    override fun onDetachedFromWindow() {
        releasePlayer()
        super.onDetachedFromWindow()
    }

    init {
        inflate(context, R.layout.item_the_book_animation, this)
        coverVisible = true
    }

    fun setVideo(asset: AnimationAsset) = loadVideo(asset)
}
