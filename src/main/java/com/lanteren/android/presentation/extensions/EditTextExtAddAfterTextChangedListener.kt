/*
 * TextWatcher that forwards only the after-change Editable to a DispatchLambda. The before and
 * during callbacks do nothing.
 */
package com.lanteren.android.presentation.extensions

import android.text.Editable
import android.text.TextWatcher
import app.dispatch3.DispatchLambda

class EditTextExtAddAfterTextChangedListener(private val afterTextChanged: DispatchLambda): TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int)  = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable) {
        afterTextChanged.invoke(s)
    }
}
