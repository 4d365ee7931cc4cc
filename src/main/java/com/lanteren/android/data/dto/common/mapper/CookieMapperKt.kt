package com.lanteren.android.data.dto.common.mapper

import com.lanteren.android.data.dto.common.CookieDto
import com.lanteren.foundation.model.domain.extensions.normalizePath
import java.util.concurrent.CancellationException

	/**
	 * Builds the url of the cookie from its scheme, domain and path.
	 */
	@Suppress("MagicNumber")
	fun CookieDto.toUrl(): Result<String> {
		// Any failure is returned as a Result, but cancellation is rethrown so coroutine
		// cancellation still propagates.
		return runCatching {
			StringBuilder().apply {
				if (secure) {
					append("https://")
				} else {
					append("http://")
				}

				// Drop the trailing slash of the domain.
				val rawDomain = domain.removeSuffix("/")

				append(rawDomain)

				// Only the first character decides whether a leading slash is added, e.g. path "a/"
				// gives "host/a/".
				val pathFirstChar = path.firstOrNull()

				// Only a domain without a dot gets the path appended.
				if (!domain.contains(".")) {
					if (pathFirstChar != '/') {
						append("/$path")
					} else {
						append(path)
					}
				}
			}.toString()
		}.onFailure { if (it is CancellationException) throw it }
	}

	/**
	 * Builds the cookie header string of the cookie.
	 */
	fun CookieDto.toCookieString(): Result<String> {
		// Yields e.g. "id=42; Path=/; HttpOnly; Secure", with each flag added only when set.
		return runCatching {
			StringBuilder().apply {
				append("$name=$value")
				// The Path attribute is left out when normalizePath returns null.
				normalizePath(path)?.let { normalizeCookiePath ->
					append("; Path=$normalizeCookiePath")
				}

				if (httpOnly) {
					append("; HttpOnly")
				}

				if (secure) {
					append("; Secure")
				}
			}.toString()
		}.onFailure { if (it is CancellationException) throw it }
	}
