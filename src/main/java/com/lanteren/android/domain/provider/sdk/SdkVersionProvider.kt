/*
 * Reports as one Boolean whether the SDK version counts as supported.
 */
package com.lanteren.android.domain.provider.sdk

interface SdkVersionProvider {
    fun isSdkVersionSupported(): Boolean
}
