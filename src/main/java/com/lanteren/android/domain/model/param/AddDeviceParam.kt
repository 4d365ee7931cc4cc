/*
 * Bundles device values; only moduleId must be passed, and the other three default to null.
 */
package com.lanteren.android.domain.model.param

data class AddDeviceParam constructor(
        val moduleId : String?,
        val push: String? = null,
        val model: String? = null,
        val deviceId: String? = null)
