package com.lanteren.foundation.model.domain.extensions

/**
 * The url trimmed and ending with exactly one "/", so paths can be appended to it as they are
 * ("https://pass.shop.example/fr/app" and "https://pass.shop.example/fr/app//" both give
 * "https://pass.shop.example/fr/app/").
 */
fun String.normalizeUrl(): String = trim().trimEnd('/') + "/"
