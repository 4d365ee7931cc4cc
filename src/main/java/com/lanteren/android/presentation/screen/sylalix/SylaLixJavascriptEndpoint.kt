/*
 * JavaScript snippets for the page. Four read values and SHARE_IMAGE calls a method, while the
 * three setters are format strings whose %s takes the value inside double quotes, so SET_FONT_SIZE
 * with 16 gives setFontSize("16").
 */
package com.lanteren.android.presentation.screen.sylalix

enum class SylaLixJavascriptEndpoint(val endpoint: String) {
    FONT_OPTION("window.LV.sylaLix.fontOptions"),

    SIZE_OPTION("window.LV.sylaLix.sizeOptions"),

    CHAR_LIMIT("window.LV.sylaLix.characterLimit"),

    INVALID_TEXT("window.LV.sylaLix.hasInvalidText"),

    SET_FONT_FAMILY("window.LV.sylaLix.setFontFamily(\"%s\")"),

    SET_FONT_SIZE("window.LV.sylaLix.setFontSize(\"%s\")"),

    SET_TEXT("window.LV.sylaLix.setEngravingText(\"%s\")"),

    SHARE_IMAGE("window.LV.sylaLix.shareEngraving()")
}
