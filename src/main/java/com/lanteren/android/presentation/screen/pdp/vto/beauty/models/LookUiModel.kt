/*
 * Describes one look for display, with its ids, name, number, image and whether it has a tutorial.
 */
package com.lanteren.android.presentation.screen.pdp.vto.beauty.models

import com.lanteren.android.presentation.model.common.AssetImageUiModel

data class LookUiModel(
    val id: String,
    val vtoId: String,
    val name: String,
    val number: String,
    val image: AssetImageUiModel,
    val hasTutorial: Boolean,
)
