/*
 * Shows one captured media item for the user to send or discard. The item is read from the
 * fragment's arguments, and the view model is shared with the parent fragment. The enter
 * transition is held back until the preview has loaded. The view model's preview state drives a
 * progress overlay and enables or disables the send and cancel buttons. Taps on those buttons go
 * through companion functions to the view model's send and cancel.
 */
package com.lanmezo.mediacapture.presenter.views.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import com.lanmezo.mediacapture.databinding.FragmentPreviewBinding
import com.lanmezo.mediacapture.domain.entities.Media
import com.lanmezo.mediacapture.presenter.MediaCaptureViewModel
import com.lanmezo.mediacapture.presenter.PreviewState
import com.lanmezo.pratik.extensions.load
import com.lanmezo.pratik.misc.doNothing

internal class PreviewFragment : Fragment() {

    /**
     * Round-trips the media through a Bundle: newInstance stores it under MEDIA, and deserialize
     * reads it back, throwing IllegalArgumentException if either the bundle or the parcelable is
     * missing.
     */
    class Args(val media: Media) {
        companion object {
            private const val MEDIA = "com.lanmezo.mediacapture.presenter.views.preview.PreviewFragment.MEDIA"
            fun deserialize(bundle: Bundle?): Args {
                val source = bundle ?: throw IllegalArgumentException("An argument must be provided, use PreviewFragment.Args")
                val media = source.getParcelable<Media>(MEDIA) ?: throw IllegalArgumentException("A file must be provided, use PreviewFragment.Args")
                return Args(media)
            }
        }

        fun newInstance(): PreviewFragment {
            return PreviewFragment().apply {
                arguments = Bundle().apply { putParcelable(MEDIA, media) }
            }
        }
    }

    // Shared with the parent fragment
    private val viewModel: MediaCaptureViewModel by viewModels(ownerProducer = { requireParentFragment() })
    /**
     * Lazy, so the arguments are read on first use in onCreateView; a fragment created without
     * Args fails at that point.
     */
    private val media: Media by lazy { Args.deserialize(arguments).media }
    /**
     * Assigned in onCreateView; onPreviewState and the click listeners depend on it being set
     * first.
     */
    private lateinit var binding: FragmentPreviewBinding
    private val progressLayout: ConstraintLayout
        get() = binding.progressLayout

    private fun onPreviewState(previewState: PreviewState) {
        // Loading shows the overlay and disables both buttons while work is in progress, Idle
        // reverses that, and Finished leaves the views unchanged.
        when (previewState) {
            is PreviewState.Idle -> {
                progressLayout.visibility = View.GONE
                binding.send.isEnabled = true
                binding.cancel.isEnabled = true
            }
            is PreviewState.Loading -> {
                progressLayout.visibility = View.VISIBLE
                binding.send.isEnabled = false
                binding.cancel.isEnabled = false
            }
            is PreviewState.Finished -> doNothing()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Resumed from the load callback, so the enter transition starts only once the preview
        // image is available.
        postponeEnterTransition()
        binding = FragmentPreviewBinding.inflate(layoutInflater)
        val previewView = binding.preview
        previewView.load(media.uri, { startPostponedEnterTransition() })
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner so state updates stop when this view is destroyed.
        viewModel.previewState.observe(viewLifecycleOwner) { previewState -> onPreviewState(previewState) }
        binding.send.setOnClickListener { onSendClick(this@PreviewFragment, it) }
        binding.cancel.setOnClickListener { onCancelClick(this@PreviewFragment, it) }
    }

    companion object {
        @JvmStatic fun onSendClick(fragment: PreviewFragment, view: View) { sendMedia(fragment) }
        @JvmStatic fun onCancelClick(fragment: PreviewFragment, view: View) { cancelMedia(fragment) }

        /**
         * Sends the same media the preview is showing, taken from the arguments.
         */
        private fun sendMedia(fragment: PreviewFragment) { fragment.viewModel.send(fragment.media) }
        private fun cancelMedia(fragment: PreviewFragment) {
            fragment.viewModel.cancel()
        }
    }
}
