package com.lanteren.foundation.model.domain.model.connectivity

/**
 * Represent the supported connected objects (light up devices, watches).
 * */
sealed class ConnectedObject
