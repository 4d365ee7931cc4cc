/*
 * Gson shape of a settings document, listing settings under "res".
 */
package com.lanmezo.advancedannotations.data

import com.google.gson.annotations.SerializedName

data class AnnotationSettingsEntity(
    @SerializedName("res") val settings: List<SettingEntity>
)
