package com.lanteren.android.presentation.screen.splash

import android.content.Intent

/**
 * Reads the automated test configuration from the launching intent.
 */
interface AutomatedTestConfigParser {
    /**
     * Has no return value, so an implementation keeps whatever it reads itself.
     */
    fun parseIntent(intent: Intent)
}
