/*
 * TextWatcher that passes each onTextChanged call, with all four arguments unchanged, to
 * AirportSearchCallbacks. The before and after callbacks are ignored.
 */
package com.lanteren.android.presentation.extensions

import android.text.Editable
import android.text.TextWatcher
import com.lanteren.android.presentation.screen.connectivity.travel.airport.AirportSearchCallbacks

class EditTextExtAddOnTextChangedListener(
    private val onTextChanged: AirportSearchCallbacks,
) : TextWatcher {
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int,
    ) = Unit

    override fun onTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int,
    ) {
        // Arguments keep TextWatcher's meaning. Typing one character at index 3 gives start 3,
        // before 0 and count 1.
        onTextChanged.invoke(s, start, before, count)
    }

    override fun afterTextChanged(s: Editable?) = Unit
}
