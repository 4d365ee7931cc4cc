package com.lanteren.android.presentation.screen.authentication.oauth

import java.nio.charset.StandardCharsets.UTF_8
import java.security.MessageDigest
import javax.inject.Inject
import kotlin.io.encoding.Base64

class OauthCodeHelper @Inject constructor() {
    companion object {
        private const val VERIFIER_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-._~"

        // PKCE code verifier: one unreserved character per random byte (43 to 128 bytes)
        fun generateCodeVerifier(bytes: ByteArray): String =
            bytes.map { VERIFIER_CHARS[(it.toInt() and 0xff) % VERIFIER_CHARS.length] }.joinToString("")

        // PKCE "S256" challenge: unpadded URL-safe Base64 of the SHA-256 digest of the verifier
        fun createCodeChallenge(codeVerifier: String): String {
            val digest = MessageDigest.getInstance("SHA-256")
            val sha256 = digest.digest(codeVerifier.toByteArray(UTF_8))
            return sha256.encodeBase64UrlSafe()
        }

        /**
         * PKCE requires the challenge without padding. A 32-byte SHA-256 digest encodes to 44
         * characters ending in one "=", which leaves 43.
         */
        fun ByteArray.encodeBase64UrlSafe() = Base64.UrlSafe.encode(this).replace("=", "")
    }
}
