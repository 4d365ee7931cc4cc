/*
 * Declares a field-less serializable singleton that kotlinx.serialization encodes without data.
 */
package com.lanteren.android.presentation.screen.options.optoutprivacymenu.components

import kotlinx.serialization.Serializable

@Serializable
object OptOutOthers
