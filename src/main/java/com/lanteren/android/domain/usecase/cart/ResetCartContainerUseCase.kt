/*
 * Only wraps the cart repository, which stays visible to code in the same module.
 */
package com.lanteren.android.domain.usecase.cart

import com.lanteren.android.domain.repository.CartRepository
import javax.inject.Inject

class ResetCartContainerUseCase @Inject constructor(
    internal val cartRepository: CartRepository,
)
