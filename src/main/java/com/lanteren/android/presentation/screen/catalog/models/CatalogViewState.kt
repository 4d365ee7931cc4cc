/*
 * Holds catalog screen state, and its defaults give an idle screen with no catalog, no error and
 * isPlpGiftTutorialsSeen false.
 */
package com.lanteren.android.presentation.screen.catalog.models

import com.lanteren.android.presentation.contact.models.ContactUsUiModel

data class CatalogViewState(
    val catalog: CatalogUiModel? = null,
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val isPlpGiftTutorialsSeen: Boolean = false,
    val contactUsUiModel: ContactUsUiModel = ContactUsUiModel()
)
