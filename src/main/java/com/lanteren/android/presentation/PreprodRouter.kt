/*
 * Empty injectable class that Hilt can construct without any dependencies.
 */
package com.lanteren.android.presentation

import javax.inject.Inject

class PreprodRouter @Inject constructor()
