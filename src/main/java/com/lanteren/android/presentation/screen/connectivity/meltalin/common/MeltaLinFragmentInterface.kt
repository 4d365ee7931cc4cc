package com.lanteren.android.presentation.screen.connectivity.meltalin.common

/**
 * Screens of the trunk speaker activities that resume their flow once permissions are granted.
 */
interface MeltaLinFragmentInterface {
    fun continueFlowAfterCheckingPermissions()
}
