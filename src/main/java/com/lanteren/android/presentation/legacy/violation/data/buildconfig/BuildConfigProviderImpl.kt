package com.lanteren.android.presentation.legacy.violation.data.buildconfig

import com.lanteren.android.domain.provider.buildconfig.BuildConfigProvider
import javax.inject.Inject

/**
 * Adds no members; it only satisfies the BuildConfigProvider binding.
 */
class BuildConfigProviderImpl @Inject constructor() : BuildConfigProvider
