package com.lanteren.android.presentation.screen.services.models

/**
 * Keys identifying the immersive articles of the services section.
 */
data class ServicesImmersiveArticlesKey(
    val artOfGiftingKey: String?,
    val personalizationKey: String?,
)
