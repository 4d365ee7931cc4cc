/*
 * Routes one UI event to two callbacks according to the mode, and every branch returns Unit. Mode
 * 0 uses onClickItem as a check on text-field content. Mode 1 forwards an item and then cancels a
 * bottom sheet. Any other mode opens a reinsurance sheet.
 */
package app.sylalix.ui

import androidx.compose.ui.text.input.TextFieldValue
import com.lanteren.android.presentation.screen.osa.list.components.OsaListBottomSheetScreen
import com.lanteren.android.presentation.screen.osa.models.OsaItemUiModel
import com.lanteren.android.presentation.screen.pdp.components.PdpBottomSheetType
import com.lanteren.android.presentation.screen.reinsurance.models.ReinsuranceUiModel

class EventDispatcher(
    val onClickItem: (Any?) -> Any?,
    val onCancel: (Any?) -> Any?,
    val mode: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? =
        when (mode) {
            0 -> {
                val value = p1 as TextFieldValue
                val text = value.text
                // The result of onClickItem must be a Boolean. Only true passes the whole
                // TextFieldValue, not just its text, on to onCancel.
                if (onClickItem.invoke(text) as Boolean) {
                    onCancel.invoke(value)
                }
                Unit
            }

            1 -> {
                val model = p1 as OsaItemUiModel
                onClickItem.invoke(model)
                val bottomSheetCancel = OsaListBottomSheetScreen.BottomSheetCancel
                onCancel.invoke(bottomSheetCancel)
                Unit
            }

            else -> {
                val model = p1 as ReinsuranceUiModel
                // onClickItem receives the wrapped sheet type, while onCancel receives the bare
                // model.
                val reinsurance = PdpBottomSheetType.Reinsurance(model)
                this.onClickItem.invoke(reinsurance)
                this.onCancel.invoke(model)
                Unit
            }
        }
}
