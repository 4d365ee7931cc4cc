package com.lanteren.foundation.model.domain.model.connectivity.sync

import com.lanteren.foundation.model.domain.model.connectivity.earphone.EarphoneSection
import com.lanteren.foundation.model.domain.model.connectivity.horizon.HorizonSpeakerSection
import com.lanteren.foundation.model.domain.model.connectivity.meltalin.MeltaLinSection
import com.lanteren.foundation.model.domain.model.connectivity.watch.SectionPromise
import com.lanteren.foundation.model.domain.model.connectivity.watchv3.SectionWatchV3

/**
 * INFO: Represents the section connected object
 */
data class SectionConnectedObject(
    val sectionPromise: SectionPromise? = null,

    val earphoneSection: EarphoneSection? = null,
    val horizonSpeakerSection: HorizonSpeakerSection? = null,
    val meltaLinSection: MeltaLinSection? = null,
    val sectionWatchV3: SectionWatchV3? = null
)
