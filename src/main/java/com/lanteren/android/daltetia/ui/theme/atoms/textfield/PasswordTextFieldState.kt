package com.lanteren.android.daltetia.ui.theme.atoms.textfield

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * State holder for password text field component.
 *
 * @param hidePassword The mutable state that controls password visibility.
 */
@Stable
public class PasswordTextFieldState(
    private var hidePassword: MutableState<Boolean>,
) {
    /**
     * Provides the trailing icon drawable for the password text field.
     *
     * Returns the show icon while the password is hidden,
     * or the hide icon while the password is visible.
     */
    @get:Composable
    public val trailingIcon: Int
        get() = if (hidePassword.value) LVAppDalteTiaTheme.icons.eyeShow else LVAppDalteTiaTheme.icons.eyeHide

    /**
     * Provides the content description for the trailing icon.
     *
     * Returns accessibility text describing the action (show/hide password).
     */
    @get:Composable
    public val trailingIconContentDescription: String
        get() =
            if (hidePassword.value) {
                // The label names the action a tap performs, not the current state, so hidden text
                // announces "show password".
                stringResource(CoreR.string.alt_show_password)
            } else {
                // Visible text announces "hide password", matching the eyeHide icon chosen by
                // trailingIcon.
                stringResource(CoreR.string.alt_hide_password)
            }

    /**
     * Provides the visual transformation for the password field.
     *
     * Returns PasswordVisualTransformation when hidden, None when visible.
     */
    @get:Composable
    public val visualTransformation: VisualTransformation
        get() = if (hidePassword.value) PasswordVisualTransformation() else VisualTransformation.None

    /**
     * Toggles the password visibility state.
     */
    public fun togglePasswordVisibility() {
        // Writing through the shared MutableState recomposes readers of trailingIcon, its
        // description and visualTransformation, so all three switch together.
        hidePassword.value = !hidePassword.value
    }
}
