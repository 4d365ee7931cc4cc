package com.lanteren.foundation.model.domain.extensions

import com.lanteren.android.core.utils.FormatHelper

/** The string with its accents removed ("Émilie" gives "Emilie"), for comparing and indexing text. */
fun String.normalized(): String = FormatHelper.stripDiacritics(this)
