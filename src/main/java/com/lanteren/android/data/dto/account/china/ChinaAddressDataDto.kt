package com.lanteren.android.data.dto.account.china

import kotlinx.serialization.Serializable

/**
 * China address completion data for a province (and city): the names to pick from next.
 */
@Serializable
data class ChinaAddressDataDto(
    val cities: List<String>? = null,
    val districts: List<String>? = null,
)
