/*
 * Lets a light-up screen be told to resume its flow after permissions are checked.
 */
package com.lanteren.android.presentation.screen.connectivity.lightup.common.interfaces

interface LightUpFragmentInterface {
    fun continueFlowAfterCheckingPermissions()
}
