/*
 * Declares the @Composable preview functions that an implementing class must provide, one per UI
 * component or component variant. The members share no state and need no call order, and since
 * each is marked @Composable, each can only be called from a composable context.
 */
package com.lanteren.android.daltetia.ui.theme.previews

import androidx.compose.runtime.Composable

/***
 * Previews Interface for all Compose View.
 *
 * Every implementation provides each of the previews declared below.
 */
interface PreviewsInterface {

    @Composable
    fun ButtonLargePreview()

    @Composable
    fun ButtonMediumPreview()

    @Composable
    fun ButtonSmallPreview()

    @Composable
    fun IconButtonPreview()

    /**
     * The text-field previews from here on each take one Boolean, so the caller supplies the flag
     * their name refers to.
     */
    @Composable
    fun TextFieldMultilinesPreview(multiline: Boolean)

    @Composable
    fun TextFieldReadOnlyPreview(readOnly: Boolean)

    @Composable
    fun TextFieldDisabledPreview(enabled: Boolean)

    @Composable
    fun TextFieldErrorPreview(error: Boolean)

    @Composable
    fun TextFieldTrailingIconPreview(trailingIcon: Boolean)

    @Composable
    fun TextFieldEnabledSelectedPreview(selected: Boolean)

    @Composable
    fun TextFieldPasswordPreview(password: Boolean)

    @Composable
    fun RadioButtonEnabledPreview()

    @Composable
    fun RadioButtonDisabledPreview()

    /**
     * The checkbox previews likewise take the checked state as a parameter.
     */
    @Composable
    fun CheckboxDisabledPreview(checked: Boolean)

    @Composable
    fun CheckboxEnabledPreview(checked: Boolean)

    @Composable
    fun ImageChipPreview()

    @Composable
    fun PushCardPreview()

    @Composable
    fun LinkPreview()

    @Composable
    fun LvSwitchPreview()

    @Composable
    fun LVSwitchLegalPreview()

    @Composable
    fun SearchBarPreview()

    @Composable
    fun LvNavBarPreview()

    @Composable
    fun TagButtonsPreview()

    @Composable
    fun TabsPreview()

    @Composable
    fun ButtonGroupPreview()

    @Composable
    fun TagsPreview()
}
