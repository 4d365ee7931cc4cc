/*
 * Rewrites the body of an outgoing OkHttp request so it carries a refreshed token, with the
 * endpoint handled chosen by the mode fixed at construction. The request is copied into a builder,
 * and the body is replaced with a new JSON POST body only when the URL matches that mode's
 * endpoint. Any exception is logged, and the builder is still built and returned, so callers
 * always get a request back.
 */
package app.net

import com.lanteren.android.data.dto.profile.legacy.DeleteAccountDto
import com.lanteren.foundation.logger.LegacyLogger
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer

/**
 * Updates the body of a [Request] with a refreshed access token.
 *
 * @property json the [Json].
 * @property mode 0 updates the login-on-activation body, any other value the delete-account body.
 */
internal class TokenRefreshRequestUpdater(
    private val json: Json,
    private val mode: Int
) : (Request, String, String) -> Request {

    /**
     * Updates the [Request] using the refreshed Salesforce access token.
     *
     * @param request the [Request].
     * @param accessToken unused.
     * @param sfidAccessToken refreshed Salesforce access token.
     *
     * @return the updated [Request].
     */
    override fun invoke(request: Request, accessToken: String, sfidAccessToken: String): Request {
        // newBuilder keeps the URL, headers and original body, so a non-matching URL or a failure
        // yields an unchanged copy.
        val builder = request.newBuilder()
        runCatching {
            when (mode) {
                0 -> {
                    // The substring match is case-sensitive, so a URL containing
                    // "Account/login-on-activation" would keep its old body.
                    if (request.url.toString().contains(other = "account/login-on-activation", ignoreCase = false)) {
                        // Builds a one-entry JSON object whose "accessToken" key holds the
                        // refreshed token.
                        val bodyJson = json.encodeToString(
                            serializer = MapSerializer(keySerializer = String.serializer(), valueSerializer = String.serializer()),
                            value = mapOf("accessToken" to sfidAccessToken)
                        )
                        val requestBody: RequestBody =
                            bodyJson.toRequestBody(contentType = "application/json".toMediaType())
                        // post replaces both the method and the body.
                        builder.post(requestBody)
                    }
                }

                else -> {
                    if (request.url.toString().contains(other = "/api/user/account/delete", ignoreCase = false)) {
                        // Reads the whole body into memory as UTF-8; a null body makes
                        // requireNotNull throw, and getOrThrow passes that to the outer
                        // runCatching.
                        val bodyString: String = runCatching {
                            Buffer().apply { requireNotNull(request.body).writeTo(sink = this@apply) }.readUtf8()
                        }.getOrThrow()
                        val deleteDto: DeleteAccountDto = json.decodeFromString<DeleteAccountDto>(
                            deserializer = DeleteAccountDto.serializer(),
                            string = bodyString
                        )
                        // Keeps salesForceUserId from the old body and replaces only the token.
                        val sfidToken = json.encodeToString(
                            serializer = DeleteAccountDto.serializer(),
                            value = DeleteAccountDto(salesForceUserId = deleteDto.salesForceUserId, token = sfidAccessToken)
                        )

                        val requestBody: RequestBody = sfidToken.toRequestBody(contentType = "application/json".toMediaType())
                        builder.post(requestBody)
                    }
                }
            }
        }.onFailure {
            // Only the exception message is logged.
            LegacyLogger.logSafeE("UpdateRequestWithRefreshedTokenError", it.message)
        }
        return builder.build()
    }
}
