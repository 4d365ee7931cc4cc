/*
 * Lists the two modes that a ContactUsDelegate can be switched to through setMode.
 */
package com.lanteren.android.presentation.contact

enum class ContactUsMode {
    DEFAULT,
    DISTANT_CARE
}
