/*
 * A one-argument function whose kind selects how the argument meets a shared Ref holder. Kind 0
 * stores an Offset, and any kind other than 0 to 2 stores a LocalDate. Kind 1 tests a held Bundle
 * for a key, and kind 2 runs a held callback.
 */
package com.lanteren.android.daltetia.ui.common

import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.compose.ui.geometry.Offset
import androidx.savedstate.read
import java.time.LocalDate
import kotlin.jvm.internal.Ref

class StateUpdateLambda(
    val holder: Ref.ObjectRef<Any?>,
    val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                holder.element = p1 as Offset
                return Unit
            }
            1 -> {
                val key = p1 as String
                // A missing bundle counts as a missing key
                val bundle = holder.element ?: return true
                // Returns true when the key is absent, so a bundle holding key "a" gives false for
                // "a" and true for "b".
                return !(bundle as Bundle).read { contains(key) }
            }
            2 -> {
                // The result is only type-checked; the holder must contain a Function0 or the next
                // cast throws.
                p1 as ActivityResult
                (holder.element as Function0<*>).invoke()
                return Unit
            }
            else -> {
                holder.element = p1 as LocalDate
                return Unit
            }
        }
    }
}
