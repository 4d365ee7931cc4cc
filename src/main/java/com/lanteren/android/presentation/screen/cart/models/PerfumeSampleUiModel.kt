/*
 * Display data for one sample; all text fields are nullable and state defaults to NORMAL.
 */
package com.lanteren.android.presentation.screen.cart.models

data class PerfumeSampleUiModel(
    val sampleId: String?,
    val identifier: String?,
    val name: String?,
    val description: String?,
    val imageUrl: String?,
    val state: PerfumeSampleState = PerfumeSampleState.NORMAL
)
