/*
 * Runs a one-argument callback selected by the kind fixed at construction. Every kind first casts
 * its argument to the type that kind expects, so a null or mismatched argument throws. Most kinds
 * then return Unit, while a few return a value or set a semantics property on the receiver.
 */
package app.ui.callbacks2

import android.graphics.drawable.Drawable

import androidx.compose.material3.SheetValue
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.datastore.core.CorruptionException
import androidx.datastore.preferences.core.emptyPreferences

import coil3.compose.AsyncImagePainter

import com.lanteren.android.presentation.compose.components.editorial.models.CarouselSItemUiModel
import com.lanteren.android.presentation.contact.compose.ContactUsMethod
import com.lanteren.android.presentation.valmefen.ValmeFenUiModel
import com.lanteren.android.presentation.imageloading.compose.ImageLoader
import com.lanteren.android.presentation.screen.account.addressautocomplete.model.PlaceAutocompleteUiModel
import com.lanteren.android.presentation.screen.cart.models.CartItemUiModel
import com.lanteren.android.presentation.screen.catalog.models.CategoryL1UiModel
import com.lanteren.android.presentation.screen.catalog.models.CategoryL2UiModel
import com.lanteren.android.presentation.screen.osa.models.OsaItemUiModel

class UiCallback(private val kind: Int) : (Any?) -> Any? {
    /**
     * Kinds outside 0 through 28, including negatives, reach the last branch and expect a
     * PlaceAutocompleteUiModel.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Returns empty preferences for any corruption error, so a data store using this as its
        // corruption handler would start from an empty set.
        0 -> { p1 as CorruptionException; emptyPreferences() }
        1 -> (p1 as SemanticsPropertyReceiver).heading()
        // Accepts every sheet value by returning true.
        2 -> { p1 as SheetValue; true }
        3 -> { p1 as ImageLoader.Zoomable.State; Unit }
        4 -> { p1 as AsyncImagePainter.State.Success; Unit }
        5 -> { p1 as AsyncImagePainter.State.Error; Unit }
        6 -> { p1 as ImageLoader.Zoomable.State; Unit }
        7 -> { p1 as AsyncImagePainter.State.Success; Unit }
        8 -> { p1 as AsyncImagePainter.State.Error; Unit }
        9 -> { p1 as AsyncImagePainter.State.Error; Unit }
        // Returns the cart item's sku rather than Unit.
        10 -> (p1 as CartItemUiModel).sku
        11 -> { p1 as Float; Unit }
        12 -> { p1 as Boolean; Unit }
        // Marks the node as a button; because the assignment is the last expression, run returns
        // Unit.
        13 -> (p1 as SemanticsPropertyReceiver).run { this.role = Role.Button }
        14 -> { p1 as OsaItemUiModel; Unit }
        15 -> { p1 as OsaItemUiModel; Unit }
        // Passes the string through unchanged.
        16 -> p1 as String
        17 -> { p1 as Drawable; Unit }
        18 -> { p1 as CategoryL1UiModel; Unit }
        19 -> { p1 as Int; Unit }
        20 -> { p1 as ContactUsMethod; Unit }
        21 -> { p1 as ValmeFenUiModel; Unit }
        22 -> { p1 as CategoryL2UiModel; Unit }
        23 -> { p1 as ValmeFenUiModel; Unit }
        24 -> { p1 as CategoryL2UiModel; Unit }
        25 -> { p1 as Int; Unit }
        26 -> { p1 as CarouselSItemUiModel; Unit }
        27 -> { p1 as Int; Unit }
        28 -> { p1 as String; Unit }
        else -> { p1 as PlaceAutocompleteUiModel; Unit }
    }
}
