package com.lanteren.foundation.model.domain.extensions

import java.net.URLEncoder

/** This text encoded for use inside a URL (UTF-8 form encoding). */
fun String.encodeUrl(): String = URLEncoder.encode(this, Charsets.UTF_8.name())
