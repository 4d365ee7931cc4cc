/*
 * Holds an injected AutomatedTestRepository and declares no members that use it.
 */
package com.lanteren.android.domain.usecase.automatedtest

import com.lanteren.android.domain.repository.AutomatedTestRepository
import javax.inject.Inject

class IsUiTestUseCase @Inject constructor(
    private val automatedTestRepository: AutomatedTestRepository
)
