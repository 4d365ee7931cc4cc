/*
 * Shows one tutorial step: a title, a subtitle and an optional image read from the fragment
 * arguments, with back and next buttons that report to an optional Listener. Callers create it
 * through newInstance, which writes the same argument keys that the lazy properties read. Callers
 * must also set listener before a tap, or the buttons do nothing.
 */
package com.lanteren.android.presentation.screen.connectivity.meltalin.scan.tutorial

import android.os.Bundle
import android.view.View
import com.lanteren.android.R
import com.lanteren.android.presentation.extensions.onClick
import com.lanteren.android.presentation.extensions.viewBinding
import com.lanteren.android.presentation.lifecycleaware.BottomBarHandling
import com.lanteren.android.presentation.lifecycleaware.SystemBarsHandling
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class StandardTutorialFragment :
    Hilt_StandardTutorialFragment(R.layout.fragment_trunk_speaker_standard_bottom_sheet_layout) {

    /**
     * Receives the two button taps, so the host decides what back and next mean for this step.
     */
    interface Listener {

        fun onNextClick()

        fun onBackClick()
    }

    var listener: Listener? = null

    private val binding by viewBinding(StandardTutorialBinder)

    private val title: String? by lazy { arguments?.getString("TITLE") }

    private val subtitle: String? by lazy { arguments?.getString("SUBTITLE") }

    /**
     * Bundle.getInt returns 0 when the key is missing, so this is null only when no arguments
     * bundle was set at all.
     */
    private val imageRes: Int? by lazy { arguments?.getInt("IMAGE_RES") }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        SystemBarsHandling(this, SystemBarsHandling.SystemBarsConfig())

        BottomBarHandling(this, BottomBarHandling.BottomBarConfig.GONE_NO_ANIM)

        binding.run {
            textTitle.setText(title)
            textSubtitle.setText(subtitle)
            if (imageRes != null) {
                imageVisual.setImageResource(imageRes!!)
            }
            // The listener is read at tap time, so one assigned after the view is created is still
            // used.
            buttonBack.onClick { listener?.onBackClick() }
            buttonNext.onClick { listener?.onNextClick() }
        }
    }

    companion object {

        val TAG: String = StandardTutorialFragment::class.java.simpleName

        /**
         * The keys here must match the ones the lazy properties read, or those values come back as
         * null or 0.
         */
        fun newInstance(resId: Int, title: String, subtitle: String) = StandardTutorialFragment().apply {
            arguments = Bundle().apply {
                putString("TITLE", title)
                putString("SUBTITLE", subtitle)
                putInt("IMAGE_RES", resId)
            }
        }
    }
}
