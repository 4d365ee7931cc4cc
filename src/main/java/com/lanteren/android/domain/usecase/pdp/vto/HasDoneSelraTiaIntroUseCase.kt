/*
 * Receives a BeautyRepository through constructor injection and keeps it as a private field.
 */
package com.lanteren.android.domain.usecase.pdp.vto

import com.lanteren.android.domain.repository.BeautyRepository
import javax.inject.Inject

class HasDoneSelraTiaIntroUseCase @Inject constructor(
    private val repository: BeautyRepository
)
