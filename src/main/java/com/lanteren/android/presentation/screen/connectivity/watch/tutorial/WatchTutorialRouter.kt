/*
 * Injectable class with no members or state; Hilt can build it through its empty constructor.
 */
package com.lanteren.android.presentation.screen.connectivity.watch.tutorial

import javax.inject.Inject

class WatchTutorialRouter @Inject constructor()
