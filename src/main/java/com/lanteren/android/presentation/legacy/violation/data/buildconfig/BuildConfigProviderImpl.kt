/*
 * Reports a fixed build setup: isRelease is always true and isPreprodFlavor always false, with no
 * runtime check.
 */
package com.lanteren.android.presentation.legacy.violation.data.buildconfig

import com.lanteren.android.domain.provider.buildconfig.BuildConfigProvider
import javax.inject.Inject

/**
 * A production release build.
 */
class BuildConfigProviderImpl @Inject constructor() : BuildConfigProvider {
    override val isRelease: Boolean = true

    override fun isPreprodFlavor(): Boolean = false
}
