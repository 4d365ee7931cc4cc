/*
 * Column-scoped composable whose body is empty, so it draws nothing.
 */
package com.lanteren.android.daltetia.components.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

@Composable
private fun ColumnScope.emptyScopeLambda() {}
