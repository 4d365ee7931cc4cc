/*
 * Converts a domain AccountStatus into its UI model by mapping each status value to the UI value
 * of the same name and copying cid unchanged.
 */
package com.lanteren.android.presentation.screen.account.profile

import com.lanteren.foundation.model.domain.model.account.AccountStatus
import com.lanteren.foundation.model.domain.model.account.AccountStatusValue

internal fun AccountStatus.toAccountStatusUiModel(): AccountStatusUiModel = AccountStatusUiModel(
    status = when(status) {
        AccountStatusValue.UNKNOWN -> AccountStatusValueUiModel.UNKNOWN
        AccountStatusValue.UNACTIVATED -> AccountStatusValueUiModel.UNACTIVATED
        AccountStatusValue.ACTIVATED -> AccountStatusValueUiModel.ACTIVATED
        AccountStatusValue.OTHER -> AccountStatusValueUiModel.OTHER
    },
    cid = cid
)
