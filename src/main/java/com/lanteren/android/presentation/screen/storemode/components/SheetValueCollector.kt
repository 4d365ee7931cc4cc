/*
 * Adapts a plain SheetValue listener to a FlowCollector, so collecting a flow of sheet values
 * calls the listener once per emitted value, in emission order.
 */
package com.lanteren.android.presentation.screen.storemode.components

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import kotlinx.coroutines.flow.FlowCollector

@OptIn(ExperimentalMaterial3Api::class)
internal class SheetValueCollector(
    private val sheetValueListener: (SheetValue) -> Unit
) : FlowCollector<SheetValue> {
    override suspend fun emit(value: SheetValue) {
        sheetValueListener(value)
    }
}
