package com.lanteren.foundation.model.domain.extensions

/**
 * The url trimmed and ending with exactly one "/", so paths can be appended to it as they are
 * ("https://pass.shop.example/fr/app" and "https://pass.shop.example/fr/app//" both give
 * "https://pass.shop.example/fr/app/").
 */
fun String.normalizeUrl(): String = trim().trimEnd('/') + "/"

/**
 * The string itself when it is an absolute http(s) URL with a host, else null.
 */
fun String.toValidUrlOrNull(): String? =
    runCatching { java.net.URI(trim()) }.getOrNull()
        ?.takeIf { (it.scheme == "http" || it.scheme == "https") && !it.host.isNullOrEmpty() }
        ?.let { trim() }

fun String.toURI(): java.net.URI = java.net.URI(this)
