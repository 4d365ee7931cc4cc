package com.lanteren.android.presentation.screen.connectivity.meltalin.manager

abstract class TrunkBLEHelper {
    internal companion object {
        private val TAG = TrunkBLEHelper::class.java.simpleName
    }
}
