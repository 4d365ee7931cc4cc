/*
 * Reports, from one shared instance, whether the device runs Android API level 33 (Tiramisu) or
 * higher.
 */
package com.lanteren.android.presentation.di.provider

import android.os.Build
import com.lanteren.android.domain.provider.sdk.SdkVersionProvider
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SdkVersionProviderImpl @Inject constructor() : SdkVersionProvider {
    override fun isSdkVersionSupported(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    }
}
