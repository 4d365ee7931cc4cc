/*
 * Serializable typed code whose accessors return a slice of code only for the matching type and a
 * non-empty code, and null otherwise.
 */
package com.lanteren.android.domain.model

import android.text.TextUtils
import java.io.Serializable

data class QRCode(
    val type: Type,
    val code: String
) : Serializable {

    enum class Type {
        LUGGAGE, WATCH, GEOMODULE
    }

    fun getIot(): String? {
        return if (type == Type.WATCH && !TextUtils.isEmpty(code)) {
            // Returns the first 8 characters, and deviceId returns the rest; a WATCH code shorter
            // than 8 characters throws here.
            return code.subSequence(0, 8).toString()
        } else {
            null
        }
    }

    fun deviceId(): String? {
        return if (type == Type.WATCH && !TextUtils.isEmpty(code)) {
            return code.subSequence(8, code.length).toString()
        } else {
            null
        }
    }

    fun getModule(): String? {
        return if (type == Type.GEOMODULE && !TextUtils.isEmpty(code)) {
            code
        } else {
            null
        }
    }
}
