/*
 * Holds an optional FAQ category list, SKU string list and FAQ video, each defaulting to null when
 * absent.
 */
package com.lanteren.foundation.model.domain.model.connectivity.meltalin

import com.lanteren.foundation.model.domain.model.connectivity.common.FaqCategory
import com.lanteren.foundation.model.domain.model.connectivity.common.FaqVideo

data class MeltaLinSection(
    val faq: List<FaqCategory>? = null,
    val skuList: List<String>? = null,
    val video: FaqVideo? = null
)
