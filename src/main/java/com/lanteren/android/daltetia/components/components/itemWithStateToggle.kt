/*
 * Inside a lazy list item, draws a button labelled "Continuous" that flips a boolean state owned
 * by the caller.
 */
package com.lanteren.android.daltetia.components.components

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
fun LazyItemScope.itemWithStateToggle(state: MutableState<Boolean>){
    Button(
        onClick = remember {
            {
                // Writing the value through the shared MutableState lets every reader of it see
                // the flip.
                state.value = !state.value
            }
        }
    ) {
        // Button content runs in RowScope, which continuousLabel needs as its receiver.
        continuousLabel()
    }
}
