/*
 * Reports whether beauty is enabled and resets its state.
 */
package com.lanteren.android.domain.repository



interface BeautyRepository {
    fun isBeautyEnabled(): Boolean
    fun resetBeautyState()
}
