package com.lanteren.android.presentation.screen.connectivity.meltalin.manager

abstract class TrunkWifiHelper {
    companion object {
        /**
         * This tag is private and is not used by the shown code.
         */
        private val tag: String = TrunkWifiHelper::class.java.simpleName
    }
}
