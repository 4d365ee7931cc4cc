/*
 * Pairs each recognised service error with its wire code string.
 */
package com.lanteren.android.data.dto.cyletra

enum class CyleTraErrorCode(val code: String) {
    ALREADY_HAVE_APPOINTMENT("appointment_already_existing")
}
