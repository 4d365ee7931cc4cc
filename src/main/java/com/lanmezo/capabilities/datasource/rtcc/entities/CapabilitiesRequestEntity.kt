/*
 * Gson model whose uid and update fields are nullable, so JSON that lacks them still parses, with
 * null values.
 */
package com.lanmezo.capabilities.datasource.rtcc.entities

import com.google.gson.annotations.SerializedName

data class CapabilitiesRequestEntity(
    @SerializedName("id")
    val id: String,
    @SerializedName("uid")
    val uid: String?,
    @SerializedName("update")
    val update: Boolean?
)
