/*
 * Provides one function object that stands in for many typed one-argument callbacks, with kind
 * selecting which type the argument must have. Each call casts the argument and drops the result.
 * A matching value therefore has no effect, while a mismatched one throws ClassCastException at
 * the call site.
 */
package app.compose.content2

import androidx.compose.ui.geometry.Offset
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.LookUiModel
import com.lanteren.android.presentation.screen.pdp.vto.beauty.models.TryOnProductUiModel
import com.lanteren.android.presentation.screen.repairs.models.CareServiceUiModel
import com.lanteren.android.presentation.screen.repairs.models.bff.CareServiceShortUiModel

// No-op callbacks; each kind only checks the type of its argument.
class DisclaimerUpdater(
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // Kinds 0 to 28 each name a type, and every other value, negatives included, falls to the
        // final branch expecting ContactUsMethod.
        when (kind) {
            0 -> (value as TryOnProductUiModel)
            // Only kinds 1, 6 and 11 cast to nullable types, so null passes there; at every other
            // kind a null argument throws.
            1 -> (value as TryOnProductUiModel?)
            // The cast does no numeric conversion, so passing an Int such as 1 to kind 2 or 7
            // fails even though a Float is numeric.
            2 -> (value as Float)
            3 -> (value as LookUiModel)
            4 -> (value as TryOnProductUiModel)
            5 -> (value as TryOnProductUiModel)
            6 -> (value as TryOnProductUiModel?)
            7 -> (value as Float)
            8 -> (value as LookUiModel)
            9 -> (value as TryOnProductUiModel)
            10 -> (value as LookUiModel)
            11 -> (value as Offset?)
            12 -> (value as CareServiceShortUiModel)
            13 -> (value as String)
            14 -> (value as ContactUsMethod)
            15 -> (value as CareServiceShortUiModel)
            16 -> (value as String)
            17 -> (value as ContactUsMethod)
            18 -> (value as CareServiceShortUiModel)
            19 -> (value as String)
            20 -> (value as ContactUsMethod)
            21 -> (value as CareServiceShortUiModel)
            22 -> (value as String)
            23 -> (value as ContactUsMethod)
            24 -> (value as CareServiceUiModel)
            25 -> (value as String)
            26 -> (value as ContactUsMethod)
            27 -> (value as CareServiceUiModel)
            28 -> (value as String)
            else -> (value as ContactUsMethod)
        }
    }
}
