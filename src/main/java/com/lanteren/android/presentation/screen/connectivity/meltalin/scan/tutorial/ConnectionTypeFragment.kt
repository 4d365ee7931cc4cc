/*
 * Shows a choice of connection type with two cards and a button, and sends each tap to
 * ConnectionTypeClickAction. On view creation it applies default system bar handling and hides the
 * bottom bar without animation, then installs the click actions. Each action receives this
 * fragment and a fixed index that identifies the control tapped. The host assigns listener, which
 * supplies the speaker type and the sheet.
 */
package com.lanteren.android.presentation.screen.connectivity.meltalin.scan.tutorial

import android.os.Bundle
import android.view.View
import com.lanteren.android.R
import com.lanteren.android.presentation.databinding.FragmentMeltaLinConnectionTypeBinding
import app.meltalin.handlers.ConnectionTypeClickAction
import com.lanteren.android.presentation.extensions.setOnClick
import com.lanteren.android.presentation.extensions.viewBinding
import com.lanteren.android.presentation.lifecycleaware.BottomBarHandling
import com.lanteren.android.presentation.lifecycleaware.SystemBarsHandling
import com.lanteren.android.presentation.screen.connectivity.meltalin.common.MeltaLinTypeEnum
import com.lanteren.android.presentation.screen.connectivity.meltalin.scan.bottomsheet.ScanMainBottomSheet
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ConnectionTypeFragment : Hilt_ConnectionTypeFragment(R.layout.fragment_trunk_speaker_connection_type) {

    /**
     * The host provides both values; this file only holds the listener and never reads it.
     */
    interface Listener {
        val type: MeltaLinTypeEnum

        val sheet: ScanMainBottomSheet
    }

    companion object {
        private val tag: String = ConnectionTypeFragment::class.java.simpleName
        val TAG: String
            get() = tag
    }

    /**
     * Null until the host assigns it.
     */
    var listener: Listener? = null

    private val binding: FragmentMeltaLinConnectionTypeBinding by viewBinding(FragmentMeltaLinConnectionTypeBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SystemBarsHandling(this, SystemBarsHandling.SystemBarsConfig())
        // Hidden with GONE_NO_ANIM, so the bottom bar disappears at once when this screen opens.
        BottomBarHandling(this, BottomBarHandling.BottomBarConfig.GONE_NO_ANIM)

        setHandlers()
    }

    private fun setHandlers() {
        with(binding) {
            // Indices 0 and 1 tell the two cards apart; ConnectionTypeClickAction interprets them.
            cardFirst.setOnClick(ConnectionTypeClickAction(this@ConnectionTypeFragment, 0))
            cardSecond.setOnClick(ConnectionTypeClickAction(this@ConnectionTypeFragment, 1))

            // Index 2 marks the button, separate from both cards.
            button.setOnClick(ConnectionTypeClickAction(this@ConnectionTypeFragment, 2))
        }
    }
}
