package com.lanteren.android.presentation.screen.certificates.model

import io.mockk.mockk

/**
 * Built lazily so mockk creates the relaxed mock on first access, not when the file loads. Each
 * later read returns that same instance.
 */
private val mockCapucineLazy = lazy {
    mockk<CertificateCapucineUiModel>(relaxed = true)
}

/**
 * Relaxed, so any unstubbed property returns a default instead of throwing.
 */
val mockCapucine: CertificateCapucineUiModel
    get() = mockCapucineLazy.value

private val mockVisionnaireLazy = lazy {
    mockk<CertificateVisionnaireUiModel>(relaxed = true)
}

val mockVisionnaire: CertificateVisionnaireUiModel
    get() = mockVisionnaireLazy.value

private val mockDiamondLazy = lazy {
    mockk<CertificateDiamondUiModel>(relaxed = true)
}

val mockDiamond: CertificateDiamondUiModel
    get() = mockDiamondLazy.value

private val mockRubyLazy = lazy {
    mockk<CertificateRubyUiModel>(relaxed = true)
}

val mockRuby: CertificateRubyUiModel
    get() = mockRubyLazy.value
