/*
 * Groups a list of QuaroVoTheme values under a single id.
 */
package com.lanteren.foundation.model.domain.model.catalog.quarovo

data class QuaroVoThemes(val id: String, val quaroVoThemes: List<QuaroVoTheme>)
