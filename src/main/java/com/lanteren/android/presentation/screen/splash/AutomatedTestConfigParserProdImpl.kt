/*
 * Gives a parser whose parseIntent ignores the intent, so nothing gets read.
 */
package com.lanteren.android.presentation.screen.splash

import android.content.Intent
import javax.inject.Inject

/**
 * Just a no-op.
 */
class AutomatedTestConfigParserProdImpl @Inject constructor(
) : AutomatedTestConfigParser {
    override fun parseIntent(intent: Intent) {}
}
