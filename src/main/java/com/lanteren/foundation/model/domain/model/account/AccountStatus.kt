/*
 * Pairs an account's status value with an optional cid, which is null unless given.
 */
package com.lanteren.foundation.model.domain.model.account

data class AccountStatus(val status: AccountStatusValue, val cid: String? = null)
