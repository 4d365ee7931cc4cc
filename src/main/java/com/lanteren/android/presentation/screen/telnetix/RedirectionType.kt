/*
 * Pairs each redirection kind with its string value, video or look.
 */
package com.lanteren.android.presentation.screen.telnetix

enum class RedirectionType(val value: String) {
    VIDEO("video"),
    LOOK("look")
}
