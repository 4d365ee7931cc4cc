/*
 * Gson model of one setting; all fields are nullable because absent keys stay null, which the
 * mapping checks.
 */
package com.lanmezo.advancedannotations.data

import com.google.gson.annotations.SerializedName

data class SettingEntity(
    @SerializedName("svg") val svgs: List<String>?,
    @SerializedName("pcx") val pcx: Float?,
    @SerializedName("pcy") val pcy: Float?,
    @SerializedName("w") val width: Int?,
    @SerializedName("h") val height: Int?,
    @SerializedName("period") val period: Long?
)
