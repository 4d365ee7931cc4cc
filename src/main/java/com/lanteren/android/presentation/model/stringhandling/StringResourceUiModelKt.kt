/*
 * Turns the UI string models into plain text and maps the domain StringResource cases onto them
 * one to one. resolve and toUiModel both recurse into ResName fallbacks and concatenated parts,
 * and isBlankResource gives an emptiness check that needs no Context.
 */
package com.lanteren.android.presentation.model.stringhandling

import android.content.Context
import com.lanteren.foundation.model.domain.model.common.StringResource

/**
 * Resolves StringResourceUiModel to plain String
 */
fun StringResourceUiModel.resolve(context: Context): String {
    return when (this) {
        is StringResourceUiModel.Text -> text
        is StringResourceUiModel.ResId -> context.getString(resId, *formatArgs.toTypedArray())
        is StringResourceUiModel.PluralResId ->
            context.resources.getQuantityString(resId, quantity, *formatArgs.toTypedArray())

        is StringResourceUiModel.ResName -> {
            // getIdentifier returns 0 when the package has no string resource of that name, so a
            // missing name resolves the fallback instead, which may itself be another ResName.
            val id = context.resources.getIdentifier(resName, "string", context.packageName)
            if (id != 0) context.getString(id, *formatArgs.toTypedArray())
            else fallback.resolve(context)
        }

        is StringResourceUiModel.ConcatStringResource -> concatStringResourceList.joinToString(separator = "", transform = { it.resolve(context) })
        // isBlankResource below counts only Empty, an empty Text and an empty resName as blank; a
        // ResId or a concatenation is never blank, even if it resolves to empty text.
        StringResourceUiModel.Empty -> ""
    }
}

/**
 * Use me if you want to check that resource is empty without calling resolve(context)
 * */
val StringResourceUiModel.isBlankResource: Boolean
    get() = when (this) {
        is StringResourceUiModel.Empty -> true
        is StringResourceUiModel.Text -> text.isEmpty()
        is StringResourceUiModel.ResName -> resName.isEmpty()
        else -> false
    }

/**
 * domain StringResource to presentation StringResourceUiModel
 * */
fun StringResource.toUiModel(): StringResourceUiModel {
    // The fallback and every concatenated part are converted recursively, so nested structures
    // keep their shape.
    return when (this) {
        is StringResource.Text ->
            StringResourceUiModel.Text(text)

        is StringResource.ResId ->
            StringResourceUiModel.ResId(
                resId = resId,
                formatArgs = formatArgs
            )

        is StringResource.PluralResId ->
            StringResourceUiModel.PluralResId(
                resId = resId,
                quantity = quantity,
                formatArgs = formatArgs
            )

        is StringResource.ResName ->
            StringResourceUiModel.ResName(
                resName = resName,
                formatArgs = formatArgs,
                fallback = fallback.toUiModel()
            )

        StringResource.Empty ->
            StringResourceUiModel.Empty

        is StringResource.ConcatStringResource -> StringResourceUiModel.ConcatStringResource(concatStringResourceList.map { it.toUiModel() })
    }
}
