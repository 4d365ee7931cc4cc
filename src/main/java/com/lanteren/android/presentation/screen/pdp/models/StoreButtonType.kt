/*
 * Names the two store button kinds that PdpViewState.storeButtonType can hold besides null.
 */
package com.lanteren.android.presentation.screen.pdp.models

enum class StoreButtonType {
    FIND_IN_STORE,
    FIND_A_STORE,
}
