package com.lanteren.android.core.utils

import java.text.Normalizer

/**
 * Example: "café" becomes "cafe" once the combining acute accent is removed.
 */
object FormatHelper {
    // Decomposes the text (NFD) and drops the combining diacritical marks
    fun stripDiacritics(s: String): String =
        Regex("[\\p{InCombiningDiacriticalMarks}]").replace(Normalizer.normalize(s, Normalizer.Form.NFD), "")
}
