package com.lanteren.foundation.model.domain.extensions

/** The civility as the mapping files key it: accents removed, trimmed, upper case ("Mme " gives "MME"). */
fun String.toCivilityKey(): String = normalized().trim().uppercase()
