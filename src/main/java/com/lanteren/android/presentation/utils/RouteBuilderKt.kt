/*
 * Appends route segments, either a {value} placeholder or a concrete value, where null becomes
 * "null".
 */
package com.lanteren.android.presentation.utils

fun String.withPathParameter(value: String): String = "$this/{$value}"

fun String.appendPathSegment(segment: Any?): String = "$this/$segment"
