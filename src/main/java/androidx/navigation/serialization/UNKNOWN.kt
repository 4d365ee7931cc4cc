/*
 * Provides a NavType for String values that writes nothing to a Bundle and always reads back null.
 * Parsing ignores its input and yields the four-character text "null" rather than a null
 * reference, and s is a shared instance that disallows nullable values.
 */
package androidx.navigation.serialization

import android.os.Bundle
import androidx.navigation.NavType

class UNKNOWN(isNullableAllowed : Boolean) : NavType<String>(isNullableAllowed) {
    companion object {
        @JvmField
        val s : UNKNOWN = UNKNOWN(false)
    }

    override val name : String
        get() = "unknown"

    override fun get(bundle: Bundle, key: String): String? {
        return null
    }

    override fun parseValue(value: String): String {
        return "null";
    }

    override fun put(bundle: Bundle, key: String, value: String) {
        // Nothing is stored for an unknown type
    }
}
