/*
 * Serializable color option pairing a value with an icon, both nullable.
 */
package com.lanteren.android.data.net.dto

import java.io.Serializable

data class ProductColorData(
    val value: String?,
    val icon: String?
) : Serializable
