package com.lanteren.android.presentation.screen.authentication

import android.content.Intent

/** The serializable extra stored under [key], or null when absent or of another type. */
@Suppress("DEPRECATION")
inline fun <reified T> Intent.serializableExtra(key: String): T? = getSerializableExtra(key) as? T
