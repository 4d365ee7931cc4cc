/*
 * Sealed error type whose one case here carries a fixed invalid store type message.
 */
package com.lanteren.foundation.model.domain.model.storelocator.exception

sealed class StoreTypeException(override val message: String) : Exception() {
    class InvalidStoreType() : StoreTypeException("Invalid store type")
}
