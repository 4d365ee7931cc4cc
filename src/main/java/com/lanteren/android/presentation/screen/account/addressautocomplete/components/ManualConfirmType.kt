/*
 * Whether manual confirmation came from the confirm button or a row.
 */
package com.lanteren.android.presentation.screen.account.addressautocomplete.components

enum class ManualConfirmType {
    CONFIRM_BUTTON_CLICKED,
    ROW_CLICKED
}
