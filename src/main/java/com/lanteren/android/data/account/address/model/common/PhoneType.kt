/*
 * Lists the phone kinds, each paired with a fixed string in value.
 */
package com.lanteren.android.data.account.address.model.common

enum class PhoneType(val value: String) {
    HOME("Home"),
    MOBILE("mobile"),
    WORK("work"),
}
