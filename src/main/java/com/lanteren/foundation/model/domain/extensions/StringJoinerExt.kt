package com.lanteren.foundation.model.domain.extensions

import java.util.StringJoiner

/**
 * Adds [part] to the joined text unless it is null or empty, so no empty segment is left between
 * separators.
 */
fun StringJoiner.appendPart(part: String?) = addIfNotEmpty(part.orEmpty())
