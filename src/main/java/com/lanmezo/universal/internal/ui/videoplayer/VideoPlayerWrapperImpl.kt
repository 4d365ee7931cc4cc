/*
 * Builds a MyVideoProducerPlayerView and a VideoPlayerBar in code, puts them where two ViewStubs
 * sat in the layout, and forwards playback calls to the player view. init must run first, since it
 * fills the lateinit views; a call that uses either view before then throws
 * UninitializedPropertyAccessException. The videoPlayer field holds player state apart from the
 * view: saveState takes it from the view, restore hands it back, newState starts one for a uri,
 * and reset clears it.
 */
package com.lanmezo.universal.internal.ui.videoplayer

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import com.lanmezo.advancedannotations.AdvancedAnnotationsWrapper
import com.lanmezo.capabilities.CapabilitiesRepository
import com.lanmezo.common.MyVideoProducer
import com.lanmezo.universal.internal.view.MyVideoProducerWrapper
import com.lanmezo.videoplayer.model.VideoPlayer
import com.lanmezo.videoplayer.view.MyVideoProducerPlayerView
import com.lanmezo.videoplayer.view.VideoPlayerBar
import net.midanex.sdk.VideoProducer

class VideoPlayerWrapperImpl : VideoPlayerWrapper {

    /**
     * Null until newState or saveState runs, and again after reset; getUri then returns null and
     * restore passes null on.
     */
    private var videoPlayer: VideoPlayer? = null
    private lateinit var myVideoProducerPlayerView: MyVideoProducerPlayerView
    private lateinit var videoPlayerBar: VideoPlayerBar

    private fun loadVideoPlayerBar(context: Context, videoPlayerBarStub: ViewStub) {
        videoPlayerBar = VideoPlayerBar(context)
        replace(videoPlayerBarStub, videoPlayerBar)
    }

    private fun loadVideoProducer(context: Context, videoProducerStub: ViewStub) {
        myVideoProducerPlayerView = MyVideoProducerPlayerView(context)
        replace(videoProducerStub, myVideoProducerPlayerView)
    }

    // Puts the view in place of the stub, at the same position in its parent.
    private fun replace(old: ViewStub, view: View) {
        // The cast throws if the stub has no parent, so init needs stubs that are still in a
        // layout and not yet replaced.
        val parent = old.parent as ViewGroup
        // Read before removeView, because once the stub is removed it is no longer a child and
        // indexOfChild gives -1. For a stub at index 2 of 4 children, the view goes back in at
        // index 2.
        val index = parent.indexOfChild(old)
        val params = old.layoutParams
        parent.removeView(old)
        // Adding at the old index with the stub's layout parameters keeps the view at the stub's
        // position among its siblings, with the stub's size and placement.
        parent.addView(view, index, params)
    }

    override fun getUri(): Uri? {
        return videoPlayer?.uri
    }

    override fun getVideoPlayerBarView(): View {
        return videoPlayerBar
    }

    override fun getVideoProducer(): MyVideoProducer {
        return myVideoProducerPlayerView
    }

    override fun hideBar() {
        myVideoProducerPlayerView.hideBar()
    }

    override fun init(context: Context, videoProducerStub: ViewStub, videoPlayerBarStub: ViewStub,
                      advancedAnnotationsWrapper: AdvancedAnnotationsWrapper, capabilitiesRepository: CapabilitiesRepository) {
        // The player view must be in place before initWithOption, because that call reads the
        // view's new parent.
        loadVideoProducer(context, videoProducerStub)
        loadVideoPlayerBar(context, videoPlayerBarStub)
        // The last argument is true only when the stub's parent, which now holds the player view,
        // is a MyVideoProducerWrapper.
        myVideoProducerPlayerView.initWithOption(advancedAnnotationsWrapper, capabilitiesRepository,
                myVideoProducerPlayerView.parent is MyVideoProducerWrapper)
        myVideoProducerPlayerView.setVideoPlayerBar(videoPlayerBar)
    }

    /**
     * Checks only the type, so any MyVideoProducerPlayerView passes, not just the one this wrapper
     * holds.
     */
    override fun isMyVideoProducerPlayerView(videoProducer: VideoProducer): Boolean {
        return videoProducer is MyVideoProducerPlayerView
    }

    override fun isPlayerBarShowings(): Boolean {
        return videoPlayerBar.isShowing
    }

    override fun loadUri(uri: Uri) {
        myVideoProducerPlayerView.loadUri(uri)
    }

    override fun newState(uri: Uri) {
        // Replaces any saved state with fresh state that holds only the uri.
        videoPlayer = VideoPlayer().also { it.uri = uri }
    }

    override fun pause() {
        myVideoProducerPlayerView.pause()
    }

    override fun reset() {
        videoPlayer = null
    }

    override fun resetState() {
        myVideoProducerPlayerView.resetState()
    }

    override fun restore() {
        myVideoProducerPlayerView.restore(videoPlayer)
    }

    override fun resume() {
        myVideoProducerPlayerView.resume()
    }

    override fun saveState() {
        // Overwrites whatever state was held before, including one set by newState.
        videoPlayer = myVideoProducerPlayerView.saveState()
    }

    override fun seekToRelative(relative: Int) {
        myVideoProducerPlayerView.seekToRelative(relative)
    }

    override fun setCallback(visibilityCallback: VideoPlayerWrapper.VisibilityCallback) {
        // Each time the bar's callback fires, the wrapper's callback gets onPlayerBarShown.
        videoPlayerBar.setCallback { visibilityCallback.onPlayerBarShown() }
    }

    override fun setOnPlayerCallback(onPlayerCallback: VideoPlayerWrapper.OnPlayerCallback) {
        // Forwards the player view's events to the wrapper's callback.
        myVideoProducerPlayerView.setOnPlayerCallback(object : MyVideoProducerPlayerView.OnPlayerCallback {
            // Stop, start, pause, resume and start of seek all map to the same
            // onPlayerStateChanged, so the receiver cannot tell these five events apart from the
            // call alone.
            override fun onPlayerStop() = onPlayerCallback.onPlayerStateChanged()
            override fun onPlayerStart() = onPlayerCallback.onPlayerStateChanged()
            override fun onPlayerPause() = onPlayerCallback.onPlayerStateChanged()
            override fun onPlayerResume() = onPlayerCallback.onPlayerStateChanged()
            override fun onPlayerStartSeek() = onPlayerCallback.onPlayerStateChanged()
        })
    }

    override fun setVisibility(visibility: Int) {
        // Only the player view's visibility changes; the bar view is not touched here.
        myVideoProducerPlayerView.visibility = visibility
    }

    override fun showBar() {
        myVideoProducerPlayerView.showBar()
    }

    override fun snapshot(): Bitmap? {
        return myVideoProducerPlayerView.snapshot()
    }

    override fun unloadUri() {
        myVideoProducerPlayerView.unloadUri()
    }
}
