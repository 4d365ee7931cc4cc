package com.lanteren.android.presentation.extensions

import android.text.Editable
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.core.widget.doOnTextChanged

/**
 * Calls the action with the text after each change.
 */
fun EditText.addAfterTextChangedListener(afterTextChanged: (Editable?) -> Unit) =
    doAfterTextChanged(afterTextChanged)

/**
 * Calls the action with the new text on each change.
 */
fun EditText.addOnTextChangedListener(onTextChanged: (CharSequence?) -> Unit) =
    doOnTextChanged { text, _, _, _ -> onTextChanged(text) }
