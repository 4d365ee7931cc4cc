/*
 * Pairs each font choice with the option UUIDs it covers, a font resource, an optional disclaimer
 * string and a display size. The disclaimer lookup checks entries in declaration order and falls
 * back to NO_SPECIFIC_SCRIPT.
 */
package com.lanteren.android.presentation.screen.sylalix.model

import androidx.annotation.FontRes
import androidx.annotation.StringRes
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.lanteren.android.R
import com.lanteren.foundation.resources.phrase.CoreR

enum class SylaLixFontItem(
    val uuids: List<String>,
    @FontRes val font: Int,
    @StringRes val disclaimer: Int = 0,
    val fontSize: TextUnit,

    ) {
    NO_SPECIFIC_SCRIPT(
        listOf(),
        R.font.louisvuitton_medium,
        fontSize = 16.sp,
    ),

    @Suppress("MaxLineLength") COMMERCIAL_SCRIPT(
        listOf(
            "57a98c65-130a-44dc-9716-caaa0031528f",
        ),
        R.font.commercial_script_std,
        CoreR.string.getSylaLix_Font_Script_Text,
        fontSize = 24.sp,
    );

    companion object {

        /**
         * The first entry whose uuids contain the value wins. A known COMMERCIAL_SCRIPT UUID
         * returns its disclaimer, and any other value returns the fallback's default of 0.
         */
        fun findDisclaimerByUuid(value: String): Int {
            enumValues<SylaLixFontItem>().forEach {
                if (value in it.uuids)
                    return it.disclaimer
            }
            return NO_SPECIFIC_SCRIPT.disclaimer
        }
    }
}
