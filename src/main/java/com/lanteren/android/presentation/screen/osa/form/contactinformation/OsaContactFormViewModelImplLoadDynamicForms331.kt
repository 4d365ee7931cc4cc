/*
 * Returns the given form-loading Result exactly as received, with no transformation or side
 * effect.
 */
package com.lanteren.android.presentation.screen.osa.form.contactinformation

import com.lanteren.foundation.model.domain.model.forms.Form

internal suspend fun OsaContactFormViewModelImpl.loadDynamicFormsStep331(result: Result<Form>): Result<Form> {
    return result
}
