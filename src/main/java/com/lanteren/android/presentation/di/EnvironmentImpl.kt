/*
 * Environment implementation with no body, whose @Inject constructor lets Hilt create it without a
 * provider method.
 */
package com.lanteren.android.presentation.di

import com.lanteren.foundation.contracts.environment.Environment
import javax.inject.Inject

internal class EnvironmentImpl @Inject constructor() : Environment
