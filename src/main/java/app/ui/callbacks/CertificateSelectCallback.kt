/*
 * Adapts a selection handler into a callback that also drives a modal bottom sheet. The kind
 * decides whether the sheet hides before or after the value is forwarded, or whether a string is
 * forwarded and the sheet shown. The secondary constructor fixes kind 0.
 */
package app.ui.callbacks

import com.lanteren.android.daltetia.ui.theme.templates.LVModalBottomSheetState
import com.lanteren.android.presentation.screen.certificates.model.CertificateUiModel

/** Passes the selected value to [onSelect] and updates the bottom sheet [state]. */
class CertificateSelectCallback(
    val onSelect: (Any?) -> Unit,
    val state: LVModalBottomSheetState,
    val kind: Int,
) : (Any?) -> Unit {
    /**
     * Casts the typed handler so it accepts Any?. Kind 0 must therefore only ever receive
     * CertificateUiModel values.
     */
    constructor(
        state: LVModalBottomSheetState,
        onSelect: (CertificateUiModel) -> Unit,
    ) : this(onSelect as (Any?) -> Unit, state, 0)

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // A value of any other type throws here, before the sheet is touched.
                val selected = value as CertificateUiModel
                state.hide()
                onSelect(selected)
            }

            1 -> {
                val transactionCertificate = value as CertificateUiModel
                // Unlike kind 0, the handler runs before the sheet hides.
                onSelect(transactionCertificate)
                state.hide()
            }

            else -> {
                // Every kind other than 0 and 1 expects a String and shows the sheet instead of
                // hiding it.
                val channel = value as String
                onSelect(channel)
                state.show()
            }
        }
    }
}
