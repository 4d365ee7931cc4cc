package com.lanteren.foundation.model.domain.model.connectivity.travel

/**
 * The travel booking types available.
 */
enum class TravelType {
    /**
     * Each constant is passed by exactly one Travel subclass constructor.
     */
    FLIGHT,
    TRAIN,
    HOTEL
}
