package com.lanteren.android.presentation.screen.cyletra.models

import androidx.annotation.StringRes
import com.lanteren.android.R

/**
 * The phone number given in the remote repair form: calling code ("+33"), the region it belongs
 * to ("FR") and the local number; shown and sent as calling code followed by the number.
 */
data class PhoneNumber(
    val callingCode: String,
    val regionCodeIso31661Alpha2: String,
    val number: String,
    val type: Type = Type.MOBILE
) {
    override fun toString(): String = "$callingCode$number"

    enum class Type(val value: String, @StringRes val displayStringId: Int) {
        MOBILE("mobile", R.string.phone_type_mobile),
        HOME("home", R.string.phone_type_home),
        WORK("work", R.string.phone_type_work);

        companion object {
            fun fromString(value: String): Type? = entries.firstOrNull { it.value.equals(value, ignoreCase = true) }
        }
    }
}
