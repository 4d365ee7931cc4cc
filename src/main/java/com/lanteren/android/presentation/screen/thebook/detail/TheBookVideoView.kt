/*
 * Plays a video asset in a player that follows the view's place on screen. After setAsset, a
 * scroll listener and window-focus changes run autoPlayIfVisible, which starts playback when
 * enough of the view is on screen and pauses it otherwise. The play/pause button uses the same
 * startPlayback and pausePlayback paths, which also swap its icon, and tapping the container
 * reports the current position to the listener. On state 4 the scroll listener is removed and
 * needsScrollListener tells the next startPlayback to add it back.
 */
package com.lanteren.android.presentation.screen.thebook.detail

import android.content.Context
import android.util.AttributeSet
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.lanteren.android.R
import unnamed.StringUtils
import unnamed.VideoAsset
import unnamed.ViewIds
import unnamed.ViewUtils
import unnamed.fh0
import unnamed.hg0
import unnamed.sg0

/**
 * A view that plays a video asset while it is on screen and pauses it
 * when it is scrolled away. The play button toggles playback, and clicking
 * the video notifies the listener with the current position.
 */
class TheBookVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private var player: fh0? = null
    /**
     * Set only by resetToStart; tells startPlayback that the scroll listener is currently removed
     * and must be added back once.
     */
    private var needsScrollListener = false
    private var resumePosition: Int = 0

    private var controlsShown = false

    /**
     * Lazy so a single instance is added and removed; a fresh lambda on each call would never
     * match the registered one on removal.
     */
    private val onScrollChangeListener by lazy {
        ViewTreeObserver.OnScrollChangedListener { autoPlayIfVisible() }
    }

    interface VideoViewListener {
        fun onAssetClicked(
            asset: VideoAsset,
            positionMillis: Long,
        )
    }

    private fun loadVideo(
        asset: VideoAsset,
        listener: VideoViewListener,
    ) {
        // Without a video or with an empty URL there is no player, no click listeners and no
        // scroll listener.
        asset.video?.takeIf { StringUtils.isNotNullOrEmpty(it.url) }?.let { video ->
            val mediaItem = hg0.b(video.url!!)

            player = fh0.b(context).x().apply {
                g1(0f)
                K(2)
                B(false)
                X(mediaItem)
                C(object : sg0.e {
                    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                        when (playbackState) {
                            // Buffering
                            2 -> {
                                // controlsShown stays true from init until the first ready state,
                                // so the buffering image appears only while the video first loads,
                                // not on later rebuffering.
                                if (controlsShown) {
                                    ViewUtils.setVisible(findViewById<ImageView>(ViewIds.videoBufferingImage))
                                }
                            }
                            // Ready
                            3 -> hideOverlays()
                            // Ended
                            4 -> resetToStart()
                            else -> {
                                // Do nothing
                            }
                        }
                    }
                })
                h()
            }

            findViewById<PlayerView>(ViewIds.videoPlayer).player = player
            findViewById<PlayerView>(ViewIds.videoPlayer).requestFocus()

            findViewById<ImageView>(ViewIds.playPauseButton).setOnClickListener {
                if (player!!.isPlaying) {
                    pausePlayback()
                } else {
                    startPlayback()
                }
            }
            findViewById<FrameLayout>(ViewIds.playerContainer).setOnClickListener {
                // Reads currentPosition at the moment of the tap; playback is not paused or
                // changed here.
                listener.onAssetClicked(asset, positionMillis = player!!.currentPosition)
            }

            // Runs the check once right away, since the scroll listener only fires on later
            // scrolls.
            autoPlayIfVisible()
            viewTreeObserver.addOnScrollChangedListener(onScrollChangeListener)

            if (video.height != 0 && video.width != 0) {
                (findViewById<FrameLayout>(ViewIds.playerContainer)?.layoutParams as ConstraintLayout.LayoutParams)
                    .dimensionRatio = "${video.width}:${video.height}"
            }
        }
    }

    private fun autoPlayIfVisible() {
        // When the view is scrolled out of the screen we pause playback.
        // Otherwise, when the view becomes visible again, we resume playback.
        val viewLocation = IntArray(2).apply {
            getLocationOnScreen(this)
        }
        val (viewX, viewY) = viewLocation

        val viewVisibleHeight = height / 2f
        val viewVisibleWidth = width / 2f

        // The top-left corner must be on screen and at least half of each side must fit before the
        // bottom and right edges. On a 2000px-high screen, an 800px-high view counts as visible
        // for y from 0 to 1599 but not at 1600, and any negative y pauses it, even when the view
        // is only slightly scrolled off the top.
        val isViewVisible = (
            viewY >= 0 && viewY < (resources.displayMetrics.heightPixels - viewVisibleHeight)
            ) && (
            viewX >= 0 && viewX < (resources.displayMetrics.widthPixels - viewVisibleWidth)
            )
        if (isViewVisible) {
            startPlayback()
        } else {
            pausePlayback()
        }
    }

    private fun pausePlayback() {
        findViewById<ImageView>(ViewIds.playPauseButton)?.setImageResource(R.drawable.ic_play_revamp)
        player?.U()
    }

    private fun startPlayback() {
        findViewById<ImageView>(ViewIds.playPauseButton).setImageResource(R.drawable.ic_pause_player)

        player?.V()
        // Only true after the video has ended, so scroll-driven auto play comes back only once
        // playback is started again, either from the button or from regained window focus.
        if (needsScrollListener) {
            needsScrollListener = false
            viewTreeObserver.addOnScrollChangedListener(onScrollChangeListener)
        }
    }

    fun releasePlayer() {
        player?.let {
            it.Z()
            it.S0()
            player = null
        }
    }

    override fun onDetachedFromWindow() {
        // Removed before release so later scroll events no longer run autoPlayIfVisible for a view
        // whose player is gone.
        viewTreeObserver.removeOnScrollChangedListener(onScrollChangeListener)
        releasePlayer()
        super.onDetachedFromWindow()
    }

    private fun hideOverlays() {
        ViewUtils.setGone(findViewById(ViewIds.videoPlaceholder))
        ViewUtils.setGone(findViewById<ImageView>(ViewIds.videoBufferingImage))
        ViewUtils.setVisible(findViewById<ImageView>(ViewIds.playPauseButton))
        controlsShown = false
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        // Losing focus, for example to a dialog or another screen, pauses playback; regaining it
        // re-runs the on-screen check instead of resuming blindly.
        if (hasWindowFocus) {
            autoPlayIfVisible()
        } else {
            pausePlayback()
        }
    }

    private fun resetToStart() {
        // Called on state 4: dropping the scroll listener stops scrolling from restarting a
        // finished video, and the play icon signals that a tap will take the startPlayback path.
        viewTreeObserver.removeOnScrollChangedListener(onScrollChangeListener)
        needsScrollListener = true
        resumePosition = 0
        findViewById<ImageView>(ViewIds.playPauseButton).setImageResource(R.drawable.ic_play_revamp)
    }

    init {
        inflate(context, R.layout.item_the_book_video, this)
        controlsShown = true
    }

    fun setAsset(asset: VideoAsset, videoViewListener: VideoViewListener) = loadVideo(asset, videoViewListener)
}
