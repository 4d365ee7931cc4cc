/*
 * Shows fields whose error state follows their own content: a bare LVTextField, a labelled
 * LVTextField and a password field all share one remembered string. While the string is empty, the
 * labelled field and the password field both set isError and show a French prompt. Both lose the
 * error and the prompt once any character is typed. The theme's spacing24 token sets both the
 * outer padding and the gap between fields.
 */
package com.lanteren.android.daltetia.ui.theme.atoms.textfield

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.lanteren.android.daltetia.ui.theme.LVAppDalteTiaTheme

internal object LVTextFieldStateContent {

    @Composable
    operator fun invoke() {
        // This starts empty, so both validated fields open already in the error state.
        var text by remember { mutableStateOf("") }
        val theme = LVAppDalteTiaTheme

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(theme.spacings.spacing24),
            verticalArrangement = Arrangement.spacedBy(
                space = theme.spacings.spacing24,
                alignment = Alignment.CenterVertically
            ),
            horizontalAlignment = Alignment.Start
        ) {
            // Given only a value and a change callback, this field takes the component's defaults
            // for everything else.
            LVTextField(
                value = text,
                onValueChange = { text = it },
            )

            LVTextField(
                value = text,
                onValueChange = { text = it },
                label = "Prénom",
                isError = text.isEmpty(),
                assistiveText = if (text.isEmpty()) "Veuillez entrer votre prénom" else null
            )

            // Same empty-text rule, with the message as the password field's supporting text.
            LVPasswordTextField(
                value = text,
                onValueChange = { text = it },
                label = "Mot de passe",
                isError = text.isEmpty(),
                supportingText = if (text.isEmpty()) "Veuillez entrer votre mot de passe" else null
            )
        }
    }
}
