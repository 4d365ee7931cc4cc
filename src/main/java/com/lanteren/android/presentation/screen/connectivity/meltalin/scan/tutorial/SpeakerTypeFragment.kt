/*
 * Lets the user pick a speaker type from two cards and reports the chosen MeltaLinTypeEnum through
 * the onSpeakerTypeClick callback passed to the constructor. The fragment holds no other state and
 * does not navigate by itself.
 */
package com.lanteren.android.presentation.screen.connectivity.meltalin.scan.tutorial

import android.os.Bundle
import android.view.View
import com.lanteren.android.R
import com.lanteren.android.presentation.databinding.FragmentMeltaLinDeviceTypeBinding
import com.lanteren.android.presentation.extensions.setOnClickAction
import com.lanteren.android.presentation.extensions.viewBinding
import com.lanteren.android.presentation.screen.connectivity.meltalin.common.MeltaLinTypeEnum
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SpeakerTypeFragment(
    internal val onSpeakerTypeClick: (MeltaLinTypeEnum) -> Unit = {},
) : Hilt_SpeakerTypeFragment(R.layout.fragment_trunk_speaker_device_type) {
    companion object {
        private val tag: String = SpeakerTypeFragment::class.java.simpleName
        /**
         * A read-only accessor for the simple class name kept in tag.
         */
        val TAG: String get() = tag
    }

    // Bound with ::bind, which needs the inflated view, so it is first used in onViewCreated.
    private val binding: FragmentMeltaLinDeviceTypeBinding by viewBinding(FragmentMeltaLinDeviceTypeBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each card maps to exactly one MeltaLinTypeEnum value: this card to GM, the next to
        // PM.
        binding.cardFirst.setOnClickAction { onSpeakerTypeClick(MeltaLinTypeEnum.GM) }
        binding.cardSecond.setOnClickAction { onSpeakerTypeClick(MeltaLinTypeEnum.PM) }
    }
}
