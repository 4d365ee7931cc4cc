/*
 * A serializable label and value pair for one entry in the font or size options.
 */
package com.lanteren.android.presentation.screen.sylalix

import kotlinx.serialization.Serializable

@Serializable
data class SylaLixInformationData(val label: String, val value: String)
