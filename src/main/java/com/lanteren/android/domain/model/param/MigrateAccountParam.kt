/*
 * Immutable holder for five account strings; as a data class it gets equals, hashCode and copy.
 */
package com.lanteren.android.domain.model.param

data class MigrateAccountParam(
    val email: String,
    val password: String,
    val firstName: String,
    val lastName: String,
    val title: String
)
