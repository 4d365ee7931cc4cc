/*
 * Converts parsed settings JSON entities into domain Setting objects.
 */
package com.lanmezo.advancedannotations.data

import com.lanmezo.advancedannotations.domain.settings.Setting
import com.lanmezo.advancedannotations.domain.settings.pointerSetting

internal fun AnnotationSettingsEntity.mapToDomain() = settings.map { entity: SettingEntity -> entity.mapToDomain() }

private fun String.mapToDomain() = Setting.SVG(this)

/**
 * Only an entity with svgs, pcx, pcy, width and height all present becomes a custom Setting;
 * otherwise the shared pointerSetting is used. Percents become fractions, e.g. pcx 50 gives 0.5.
 */
private fun SettingEntity.mapToDomain() =
    if (svgs != null && pcx != null && pcy != null && width != null && height != null) {
        Setting(svgs.map { entity: String -> entity.mapToDomain() }, pcx / 100F, pcy / 100F, width, height, period = period)
    } else {
        pointerSetting
    }
