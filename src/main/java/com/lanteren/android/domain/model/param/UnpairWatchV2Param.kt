/*
 * Wraps one required serial number string so it can be passed as a single value.
 */
package com.lanteren.android.domain.model.param

data class UnpairWatchV2Param(val serialNumber: String)
