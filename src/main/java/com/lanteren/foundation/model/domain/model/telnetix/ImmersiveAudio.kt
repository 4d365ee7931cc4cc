/*
 * Audio item with a title and sound; image and subtitle may be absent.
 */
package com.lanteren.foundation.model.domain.model.telnetix

import com.lanteren.foundation.model.domain.model.common.AssetImage
import com.lanteren.foundation.model.domain.model.common.Sound

data class ImmersiveAudio(
    val image: AssetImage?,
    val title: String,
    val subtitle: String?,
    val sound: Sound
)
