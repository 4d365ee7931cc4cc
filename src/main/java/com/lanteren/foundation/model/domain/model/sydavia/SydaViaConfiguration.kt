/*
 * Theme is required, while the background image is optional and null when omitted.
 */
package com.lanteren.foundation.model.domain.model.sydavia

import com.lanteren.foundation.model.domain.model.common.AssetImage

data class SydaViaConfiguration(
    val theme: SydaViaTheme,
    val backgroundImage: AssetImage? = null
)
