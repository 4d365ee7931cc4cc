package com.lanteren.foundation.model.domain.extensions

import java.text.Normalizer

/** The string with its accents removed ("Émilie" gives "Emilie"), for comparing and indexing text. */
fun String.normalized(): String =
    Normalizer.normalize(this, Normalizer.Form.NFD).replace("\\p{Mn}+".toRegex(), "")
