/*
 * Lists the form's two destinations, Form and Confirmation, as @Serializable objects so each can
 * be encoded as a route value.
 */
package com.lanteren.android.presentation.screen.cyletra.form.components

import kotlinx.serialization.Serializable

sealed class DistantRepairFormRoutes {
    @Serializable
    data object Form : DistantRepairFormRoutes()

    @Serializable
    data object Confirmation : DistantRepairFormRoutes()
}
