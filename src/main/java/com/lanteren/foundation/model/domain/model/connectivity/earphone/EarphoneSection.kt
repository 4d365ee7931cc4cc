/*
 * Bundles FAQ categories, SKU strings, one FAQ video and tutorials; every field defaults to null,
 * so EarphoneSection() is valid.
 */
package com.lanteren.foundation.model.domain.model.connectivity.earphone

import com.lanteren.foundation.model.domain.model.connectivity.common.FaqCategory
import com.lanteren.foundation.model.domain.model.connectivity.common.FaqVideo
import com.lanteren.foundation.model.domain.model.connectivity.common.Tutorial

data class EarphoneSection(
    val faq: List<FaqCategory>? = null,
    val skuList: List<String>? = null,
    val video: FaqVideo? = null,
    val tutorial: List<Tutorial>? = null
)
