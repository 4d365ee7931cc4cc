/*
 * Callbacks the detail view model uses to report unpairing results.
 */
package com.lanteren.android.presentation.screen.connectivity.lightup.common.detail

interface LightUpDetailView {

    fun onProductUnpaired()

    fun onErrorUnPairingProduct(error: Throwable)
}
