/*
 * Lets an annotation swap its Setting, which ResourceAnnotation uses to redisplay its frames and
 * relayout when the new setting differs.
 */
package com.lanmezo.advancedannotations.domain.drawer.annotation

import com.lanmezo.advancedannotations.domain.settings.Setting

internal interface SetSetting {
    fun set(setting: Setting)
}
