package com.lanteren.android.presentation.screen.wellanix.detail.models

import androidx.annotation.StringRes
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * The kind of a personal selection, with the title its screens show for it: an in-store selection,
 * or a wardrobing one curated by an advisor.
 */
enum class SelectionTypeUiModel(@StringRes val titleRes: Int) {
    IN_STORE(CoreR.string.services_my_personal_selections_in_store_title),
    WARDROBING(CoreR.string.services_my_personal_selections_advisor_curation_title),
}
