/*
 * This is the contract the call screen uses to drive its video player. init is given the stubs for
 * the producer view and its bar, plus the annotation and capability helpers. The other methods
 * load or unload a URI, save, restore or reset the playback state, control playback and the bar's
 * visibility, and take a snapshot. Two single-method callbacks report when the bar is shown and
 * when the player's state changes.
 */
package com.lanmezo.universal.internal.ui.videoplayer

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewStub
import com.lanmezo.advancedannotations.AdvancedAnnotationsWrapper
import com.lanmezo.capabilities.CapabilitiesRepository
import com.lanmezo.common.MyVideoProducer
import net.midanex.sdk.VideoProducer

/** The video player of the call screen: the producer view, its bar and the saved playback state. */
interface VideoPlayerWrapper {
    fun init(context: Context, videoProducerStub: ViewStub, videoPlayerBarStub: ViewStub,
             advancedAnnotationsWrapper: AdvancedAnnotationsWrapper, capabilitiesRepository: CapabilitiesRepository)
    fun getUri(): Uri?
    fun getVideoPlayerBarView(): View
    fun getVideoProducer(): MyVideoProducer
    fun isMyVideoProducerPlayerView(videoProducer: VideoProducer): Boolean
    fun isPlayerBarShowings(): Boolean
    fun loadUri(uri: Uri)
    fun unloadUri()
    fun newState(uri: Uri)
    fun saveState()
    fun restore()
    fun reset()
    fun resetState()
    fun pause()
    fun resume()
    fun seekToRelative(relative: Int)
    fun showBar()
    fun hideBar()
    fun setVisibility(visibility: Int)
    fun snapshot(): Bitmap?
    fun setCallback(visibilityCallback: VisibilityCallback)
    fun setOnPlayerCallback(onPlayerCallback: OnPlayerCallback)

    fun interface VisibilityCallback {
        fun onPlayerBarShown()
    }

    fun interface OnPlayerCallback {
        fun onPlayerStateChanged()
    }
}
