/*
 * Builds a Bearer header value: "abc" becomes "Bearer abc".
 */
package com.lanteren.android.data.repository

fun String.toBearerHeader() = "Bearer $this"
