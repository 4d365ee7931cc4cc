/*
 * Contact options for a distant repair, each carrying a short string value.
 */
package com.lanteren.android.presentation.screen.cyletra.form.models

enum class DistantRepairContactMethod(val value: String) {
    VIDEO_CALL("Video"),
    PHONE_CALL("Call"),
    EMAIL("Email"),
}
