/*
 * Wraps pluralStringResource so a failing lookup or format yields an empty string instead of an
 * exception. Both overloads log the failing resource's entry name, read from the context's
 * resources by a helper. The second overload uses the quantity itself as the only format argument.
 */
package com.lanteren.android.presentation.helper

import androidx.annotation.PluralsRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.pluralStringResource
import com.lanteren.foundation.logger.LegacyLogger

@ExperimentalComposeUiApi
@Composable
fun pluralStringResourcesWithFallback(@PluralsRes id: Int, quantity: Int, vararg formatArgs: Any): String {
    val runCatching = runCatching {
        pluralStringResource(id, quantity, *formatArgs)
    }
    val result: String = runCatching.getOrElse {
        ""
    }

    if (runCatching.isFailure) {
        val pluralResourceName = getResourceName(id)
        LegacyLogger.logSafeE(
            "PhrasePluralError",
            "{Error Plural Phrase key : $pluralResourceName}"
        )
    }

    return result
}

@ExperimentalComposeUiApi
@Composable
fun pluralStringResourcesWithFallback(@PluralsRes id: Int, quantity: Int): String {
    val runCatching = runCatching {
        // For example, quantity 3 with a pattern like "%d items" becomes "3 items".
        pluralStringResource(id, quantity, quantity)
    }
    val result: String = runCatching.getOrElse {
        ""
    }

    if (runCatching.isFailure) {
        val pluralResourceName = getResourceName(id)
        LegacyLogger.logSafeE("PhrasePluralError", "{Error Plural Phrase key : $pluralResourceName}")
    }
    return result
}

@Composable
private fun getResourceName(@PluralsRes id: Int): String {
    val context = LocalContext.current
    val resourceName = context.resources.getResourceName(id)
    // Resource names have the form package:type/entry, so index 1 after splitting on the slash is
    // the entry name; a missing part gives an empty string.
    val pluralParts = resourceName?.takeIf { it.isNotEmpty() }?.split("/")
    return pluralParts?.getOrNull(1).orEmpty()
}
