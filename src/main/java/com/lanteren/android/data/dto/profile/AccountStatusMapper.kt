/*
 * Maps an AccountStatusDto to the domain AccountStatus, turning each status constant into the
 * domain constant of the same name and copying cid unchanged.
 */
package com.lanteren.android.data.dto.profile

import com.lanteren.android.data.dto.profile.twist.AccountStatusDto
import com.lanteren.android.data.dto.profile.twist.AccountStatusValueDto
import com.lanteren.foundation.model.domain.model.account.AccountStatus
import com.lanteren.foundation.model.domain.model.account.AccountStatusValue

fun AccountStatusDto.toAccountStatus(): AccountStatus =
    AccountStatus(
        status =
            when (this.status) {
                // This when has no else branch, so it must stay exhaustive: a new
                // AccountStatusValueDto constant fails compilation until it is mapped here.
                AccountStatusValueDto.UNKNOWN -> AccountStatusValue.UNKNOWN
                AccountStatusValueDto.UNACTIVATED -> AccountStatusValue.UNACTIVATED
                AccountStatusValueDto.ACTIVATED -> AccountStatusValue.ACTIVATED
                AccountStatusValueDto.OTHER -> AccountStatusValue.OTHER
            },
        cid = this.cid,
    )
