package com.lanteren.android.presentation.screen.connectivity

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.lanteren.android.presentation.databinding.FragmentDiscoverConnectivityBinding
import com.lanteren.android.presentation.extensions.setClickListeners
import com.lanteren.android.presentation.extensions.setOnClickAction

class DiscoverConnectivityView(context: Context) : FrameLayout(context) {
    private lateinit var onDiscoverButtonClickListener: () -> Unit
    private val binding: FragmentDiscoverConnectivityBinding

    init {
        binding = FragmentDiscoverConnectivityBinding.inflate(LayoutInflater.from(context), this, true)
        // The listener is lateinit, so a tap before setOnDiscoverButtonClickListener throws
        // UninitializedPropertyAccessException.
        binding.root.setOnClickAction { onDiscoverButtonClickListener() }
    }

    fun showContent(
        title: String, imageRes: Int, subtitle: String, imageTitle: String? = null, flag: Boolean = false
    ) {
        binding.textDiscoverTitle.apply {
            text = title
            // The title text view takes imageTitle as its content description; null leaves it
            // without one.
            contentDescription = imageTitle
        }
        binding.textDiscoverSubtitle.text = subtitle
        binding.imageDiscover.setImageResource(imageRes)
        // The play icon follows flag through setClickListeners, with no action passed.
        binding.imageDiscoverPlayIcon.setClickListeners(
            flag = { flag }
        )
    }

    /**
     * Call this before the view can be tapped; the click handler set in init reads this field.
     */
    fun setOnDiscoverButtonClickListener(listener: () -> Unit) {
        onDiscoverButtonClickListener = listener
    }
}
