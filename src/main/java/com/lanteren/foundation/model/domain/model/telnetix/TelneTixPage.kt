/*
 * Models a page in which every field, even the section list, is nullable.
 */
package com.lanteren.foundation.model.domain.model.telnetix

data class TelneTixPage(
    val key: String?,
    val title: String?,
    val sections: List<TelneTixSection>?,
    val audio: ImmersiveAudio?,
    val banner: TelneTixBanner?
)
