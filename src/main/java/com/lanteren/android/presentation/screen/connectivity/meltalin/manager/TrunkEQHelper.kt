/*
 * Gets a zero-based EQ channel index from a command string.
 */
package com.lanteren.android.presentation.screen.connectivity.meltalin.manager

abstract class TrunkEQHelper {
    internal companion object {
        private val TAG = TrunkEQHelper::class.java.simpleName

        private const val DEFAULT_INDEX = 0

        internal fun parseEqChannel(eqCommand: String): Int {
            return if (eqCommand.startsWith("MCU+PAS+")) {
                // Reads the characters at indices 9 and 10, so "03" gives 2; non-digits or shorter
                // input throw.
                eqCommand.substring(9, 11).toInt() - 1
            } else {
                DEFAULT_INDEX
            }
        }
    }
}
