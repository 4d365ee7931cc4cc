/*
 * Holds store details shown with an appointment, and every field is non-null.
 */
package com.lanteren.android.presentation.screen.osa.models

data class StoreInformationItemUiModel(
    val id: String,
    val name: String,
    val address: String,
    val address2: String,
    val phone: String,
    val imageUrl: String,
)
