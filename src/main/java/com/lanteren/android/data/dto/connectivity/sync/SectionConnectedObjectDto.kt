/*
 * Maps the connected-object part of a sync payload onto one optional section per device kind
 * through kotlinx.serialization.
 */
package com.lanteren.android.data.dto.connectivity.sync

import com.lanteren.android.data.dto.connectivity.earphone.EarphoneSectionDto
import com.lanteren.android.data.dto.connectivity.horizon.HorizonSpeakerSectionDto
import com.lanteren.android.data.dto.connectivity.meltalin.MeltaLinSectionDto
import com.lanteren.android.data.dto.connectivity.watch.SectionPromiseDto
import com.lanteren.android.data.dto.connectivity.watchv3.SectionWatchV3Dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SectionConnectedObjectDto(
    @SerialName("section_promise12")
    val sectionPromise: SectionPromiseDto? = null,
    @SerialName("section_earphone")
    val earphoneSection: EarphoneSectionDto? = null,
    @SerialName("section_speaker_horizon")
    val horizonSpeakerSection: HorizonSpeakerSectionDto? = null,
    @SerialName("section_trunk")
    val meltaLinSection: MeltaLinSectionDto? = null,
    @SerialName("section_thv3")
    val sectionWatchV3: SectionWatchV3Dto? = null
)
