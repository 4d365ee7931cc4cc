/*
 * Reads a preference string, returning empty instead of null when missing.
 */
package com.lanteren.android.data.persistence

import android.content.SharedPreferences

fun SharedPreferences.getStringOrEmpty(key: String): String {
    return getString(key, "") ?: ""
}
