/*
 * Carries the environment, dispatch language tag and security token for an automated test run.
 */
package com.lanteren.android.presentation.screen.splash

import com.lanteren.foundation.model.domain.model.environment.Environment

data class AutomatedTestConfig(
    val environment: Environment,
    val dispatchLanguageTagWithUnderscoreAsString: String,
    val securityToken: String,
) {
    companion object
}
