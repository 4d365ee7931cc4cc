/*
 * A FrameLayout that inflates the discover card into itself and fills it through showContent: the
 * title, the subtitle, the thumbnail and whether the play icon shows. A tap anywhere on the card's
 * root runs the listener stored by setOnDiscoverButtonClickListener. That setter must run before
 * the first tap, because the listener is lateinit.
 */
package com.lanteren.android.presentation.screen.connectivity

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.lanteren.android.presentation.databinding.FragmentDiscoverConnectivityBinding
import com.lanteren.android.presentation.extensions.setClickListeners
import com.lanteren.android.presentation.extensions.setOnClickAction

class DiscoverConnectivityView(context: Context) : FrameLayout(context) {
    /**
     * Reading this property before the setter assigns it throws
     * UninitializedPropertyAccessException, so a tap on an unwired card crashes.
     */
    private lateinit var onDiscoverButtonClickListener: () -> Unit
    private val binding: FragmentDiscoverConnectivityBinding

    init {
        // With attachToRoot set to true, the inflated layout becomes a child of this FrameLayout,
        // and binding.root is that child.
        binding = FragmentDiscoverConnectivityBinding.inflate(LayoutInflater.from(context), this, true)
        binding.root.setOnClickAction { onDiscoverButtonClickListener() }
    }

    /**
     * Each call overwrites every field it sets, so the view can be refilled for new content. With
     * plays left false, the play icon follows false.
     */
    fun showContent(
        title: String, thumbnailResId: Int, actionText: String, actionContentDescription: String? = null, plays: Boolean = false
    ) {
        binding.textDiscoverTitle.apply {
            text = title
            // The title text view takes actionContentDescription as its content description; null leaves it
            // without one.
            contentDescription = actionContentDescription
        }
        binding.textDiscoverSubtitle.text = actionText
        binding.imageDiscover.setImageResource(thumbnailResId)
        // The play icon follows plays through setClickListeners, with no action passed.
        binding.imageDiscoverPlayIcon.setClickListeners(
            flag = { plays }
        )
    }

    /**
     * Replaces any earlier listener. Only the most recent one runs on a tap.
     */
    fun setOnDiscoverButtonClickListener(listener: () -> Unit) {
        onDiscoverButtonClickListener = listener
    }
}
