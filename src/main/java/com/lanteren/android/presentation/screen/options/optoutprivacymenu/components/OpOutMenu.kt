/*
 * Serializable singleton with no fields, so its serialized form carries no data.
 */
package com.lanteren.android.presentation.screen.options.optoutprivacymenu.components

import kotlinx.serialization.Serializable

@Serializable
object OpOutMenu
