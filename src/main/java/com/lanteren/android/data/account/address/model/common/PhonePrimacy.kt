/*
 * Ranks phone slots by index and ties each slot to one PhoneType.
 */
package com.lanteren.android.data.account.address.model.common

enum class PhonePrimacy(val index: Int, val phoneType: PhoneType) {
    MAIN(0, PhoneType.HOME),
    OTHER(1, PhoneType.MOBILE),
    THIRD(2, PhoneType.WORK),
}
