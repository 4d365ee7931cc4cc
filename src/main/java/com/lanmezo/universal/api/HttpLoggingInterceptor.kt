package com.lanmezo.universal.api

import com.lanmezo.pratik.logs.Logger
import okhttp3.Connection
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.internal.http.promisesBody
import okio.Buffer
import java.io.EOFException
import java.nio.charset.StandardCharsets
import java.util.concurrent.TimeUnit

/**
 * An OkHttp interceptor which logs request and response information.
 */
class HttpLoggingInterceptor : Interceptor {
	enum class Level {
		/**No logs*/
		NONE,
		/**Logs request and response lines*/
		BASIC,

		/**Logs request and response lines and their respective headers*/
		HEADERS,
		/**Logs request and response lines and their respective headers and bodies (if present)*/
		BODY
	}

	@Volatile private var level: Level = Level.BODY

	fun getLevel(): Level = level


	fun setLevel(level: Level?) = apply {
		// Null is rejected; Level.NONE is the way to turn logging off.
		if (level == null) throw NullPointerException("level == null. Use Level.NONE instead.")
		this.level = level
	}

	override fun intercept(chain: Interceptor.Chain): Response {
		val logBuilder = StringBuilder(1024)
		// Read the volatile level once, so a concurrent setLevel cannot change the detail level
		// partway through one call.
		val level = this.level
		val request: Request = chain.request()
		if (level == Level.NONE) return chain.proceed(request)
		val logBody = level == Level.BODY
		val logHeaders = logBody || level == Level.HEADERS
		val requestBody: RequestBody? = request.body
		val hasRequestBody = requestBody != null
		val connection: Connection? = chain.connection()


		logBuilder.append("--> ")
			.append(request.method)
			.append(' ')
			.append(request.url)
			.append(' ')
			.append(connection?.protocol() ?: "")

		// Without headers only the size is shown; contentLength() is -1 when the length is
		// unknown.
		if (!logHeaders && hasRequestBody) {
			logBuilder.append("\n (")
				.append(requestBody!!.contentLength())
				.append("-byte body)")
		}

		if (logHeaders) {
			requestBody?.let { appendFirstHeaders(logBuilder, it) }
			appendHeaders(logBuilder, request.headers)

			if (logBody && hasRequestBody) {
				if (bodyEncoded(request.headers)) {
					logBuilder.append('\n')
						.append("--> END ")
						.append(request.method)
						.append(" (encoded body omitted)")
				} else if (requestBody is MultipartBody) {
					val multipartBody = requestBody

					for (part in multipartBody.parts) {
						logBuilder.append("\n--").append(multipartBody.boundary)
						val partBody = part.body
						val hasPartBody = partBody != null
						partBody?.let { appendFirstHeaders(logBuilder, it) }
						appendHeaders(logBuilder, part.headers)
						if (!hasPartBody) {
							logBuilder.append('\n')
							continue
						}
						if (bodyEncoded(part.headers)) {
							logBuilder.append('\n').append("(encoded body omitted)")
						} else {
							// Writing the part body into a separate buffer lets it be inspected;
							// the part is written again when the request is sent.
							val buffer = Buffer()
							partBody!!.writeTo(buffer)
							if (isPlaintext(buffer)) {
								var maxLength = buffer.size
								val messageLength = logBuilder.length
								// Caps the bytes read so the message stays near 3072 chars. For
								// example, with 3000 chars already built and a 500-byte body, only
								// 72 bytes are read. Past 3072 chars, nothing is read.
								maxLength = if (messageLength + maxLength > 3072L) {
									(3072 - messageLength).coerceAtLeast(0).toLong()
								} else {
									maxLength
								}

								logBuilder.append('\n').append(buffer.readString(maxLength, getCharset(partBody.contentType())))
								logBuilder.append('\n')
									.append("(")
									.append(partBody.contentLength())
									.append("-byte body)")
							} else {
								logBuilder.append('\n')
									.append("(binary ")
									.append(partBody.contentLength())
									.append("-byte body omitted)")
							}
						}
					}
					logBuilder.append('\n')
						.append("--")
						.append(multipartBody.boundary)
						.append("--")
						.append('\n')
						.append("--> END ")
						.append(request.method)
						.append(" (")
						.append(requestBody.contentLength())
						.append("-byte body)")
				} else {
					val buffer = Buffer()
					requestBody!!.writeTo(buffer)
					if (isPlaintext(buffer)) {
						var maxLength = buffer.size
						val messageLength = logBuilder.length
						maxLength = if (messageLength + maxLength > 3072L) {
							(3072 - messageLength).coerceAtLeast(0).toLong()
						} else {
							maxLength
						}
						logBuilder.append('\n').append(buffer.readString(maxLength, getCharset(requestBody.contentType())))
						logBuilder.append('\n')
							.append("--> END ")
							.append(request.method)
							.append(" (")
							.append(requestBody.contentLength())
							.append("-byte body)")
					} else {
						logBuilder.append('\n')
							.append("--> END ")
							.append(request.method)
							.append(" (binary ")
							.append(requestBody.contentLength())
							.append("-byte body omitted)")
					}
				}
			} else {
				logBuilder.append('\n')
					.append("--> END ")
					.append(request.method)
			}
		}
		// The request is logged before proceeding, so it appears even if the call fails. The
		// builder is then reused for the response.
		log(logBuilder.toString())
		logBuilder.setLength(0)

		val startNs = System.nanoTime()
		val response: Response
		try {
			response = chain.proceed(request)
		} catch (e: Exception) {
			// HTTP/1.1 is shown when there is no connection, as in an application interceptor.
			log("<-- HTTP FAILED: ${request.method} ${request.url} ${connection?.protocol() ?: Protocol.HTTP_1_1} $e")
			throw e
		}
		val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs)

		val responseBody = response.body
		val contentLength = responseBody!!.contentLength()
		// A length of -1 means the server did not declare one.
		val bodySize = if (contentLength != -1L) "$contentLength-byte" else "unknown-length"

		logBuilder.append('\n')
			.append("<-- ")
			.append(response.code)
			.append(if (response.message.isEmpty()) "" else " " + response.message)
			.append(' ')
			.append(response.request.url)
			.append(" (")
			.append(tookMs)
			.append("ms")
			.append(if (!logHeaders) ", $bodySize body" else "")
			.append(')')

		if (logHeaders) {
			val headers = response.headers
			for (i in 0 until headers.size) {
				logBuilder.append('\n').append(headers.name(i)).append(": ").append(headers.value(i))
			}

			if (logBody && response.promisesBody()) {
				if (bodyEncoded(response.headers)) {
					logBuilder.append('\n').append("<-- END HTTP (encoded body omitted)")
				} else {
					val source = responseBody.source()
					// Buffers the whole body without consuming it, so the caller can still read
					// the response.
					source.request(Long.MAX_VALUE)
					val buffer = source.buffer

					if (!isPlaintext(buffer)) {
						logBuilder.append('\n')
							.append("<-- END HTTP (binary ")
							.append(buffer.size)
							.append("-byte body omitted)")
						// A binary body ends the log here with its own write.
						log(logBuilder.toString())
						return response
					}

					// An empty body adds no text; a body of unknown length (-1) is still printed.
					if (contentLength != 0L) {
						// Read from a clone so logging does not drain the buffer the caller reads.
						val bufferCopy = buffer.clone()
						var maxLength = bufferCopy.size
						val messageLength = logBuilder.length
						maxLength = if (messageLength + maxLength > 3072L) {
							(3072 - messageLength).coerceAtLeast(0).toLong()
						} else {
							maxLength
						}
						logBuilder.append('\n').append(bufferCopy.readString(maxLength, getCharset(responseBody.contentType())))
					}
					logBuilder.append('\n')
						.append("<-- END HTTP (")
						.append(buffer.size)
						.append("-byte body)")
				}
			} else {
				logBuilder.append('\n').append("<-- END HTTP")
			}
		}


		log(logBuilder.toString())
		return response
	}

	companion object {
		private val UTF8 = StandardCharsets.UTF_8

		/**
		 * The body's own type and length are written because they may be absent from the request
		 * headers. An unknown length (-1) is left out.
		 */
		private fun appendFirstHeaders(stringBuilder: StringBuilder, requestBody: RequestBody) {
			if (requestBody.contentType() != null) {
				stringBuilder.append('\n').append("Content-Type: ").append(requestBody.contentType())
			}
			if (requestBody.contentLength() != -1L) {
				stringBuilder.append('\n').append("Content-Length: ").append(requestBody.contentLength())
			}
		}

		private fun appendHeaders(logBuilder: StringBuilder, headers: Headers?) {
			if (headers == null) return
			for (i in 0 until headers.size) {
				val name = headers.name(i)

				// Skip the auth token and the headers already written by appendFirstHeaders.
				if (name == "X-Authorization-Token"
					|| "Content-Type".equals(name, ignoreCase = true)
					|| "Content-Length".equals(name, ignoreCase = true)
				) continue


				logBuilder.append('\n').append(name).append(": ").append(headers.value(i))
			}
		}

		/**
		 * Any Content-Encoding other than identity, such as gzip, means the raw bytes are not
		 * readable text.
		 */
		private fun bodyEncoded(headers: Headers?): Boolean {
			val contentEncoding = headers?.get("Content-Encoding")
			return contentEncoding != null && !contentEncoding.equals("identity", ignoreCase = true)
		}

		/**
		 * Falls back to UTF-8 when there is no content type or it names no charset.
		 */
		private fun getCharset(contentType: MediaType?) = contentType?.charset(UTF8) ?: UTF8

		/**
		 * Checks at most the first 64 bytes and 16 code points. A control character other than
		 * whitespace marks the body as binary. A multibyte character cut at the 64-byte limit also
		 * counts as binary.
		 */
		private fun isPlaintext(buffer: Buffer): Boolean {
			return try {
				val prefix = Buffer()
				val byteCount = buffer.size
				buffer.copyTo(prefix, 0, if (byteCount < 64) byteCount else 64)
				for (i in 0..15) {
					if (prefix.exhausted()) {
						break
					}
					val codePoint = prefix.readUtf8CodePoint()
					if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
						return false
					}
				}
				true
			} catch (_: EOFException) {
				false // Truncated UTF-8 sequence.
			}
		}

		private fun log(message: String) = Logger.i(message, null)
	}
}
