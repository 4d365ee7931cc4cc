/*
 * Parses a multipart body into streams keyed by part name. A linear byte search splits the body
 * into pieces at each boundary. Each piece is then split at its first blank line into headers and
 * content. The name attribute in the headers picks the enum key.
 */
package com.lanteren.android.data.datasource.pass

import com.lanteren.android.data.dto.pass.ContentDispositionName
import com.lanteren.foundation.logger.Logger
import java.io.ByteArrayInputStream
import javax.inject.Inject

class MultipartParser @Inject constructor(
    private val logger: Logger,
) {
    /**
     * Splits a multipart body on its boundary and keys each part's content by the name of its
     * Content-Disposition header; parts with an unknown name are kept under UNKNOWN.
     */
    fun parse(body: ByteArray, boundary: String): Result<Map<ContentDispositionName, ByteArrayInputStream>> = runCatching {
        val headerEnd = "\r\n\r\n".toByteArray()
        split(body, "--$boundary".toByteArray())
            .mapNotNull { part ->
                val parts = split(part, headerEnd)
                // Pieces with no blank line after the headers are dropped, such as an empty piece
                // before the first boundary or the closing "--" tail.
                if (parts.size < 2) return@mapNotNull null
                val headers = String(parts[0])
                val name = Regex("name=\"([^\"]*)\"").find(headers)?.groupValues?.get(1)
                // Content is everything after the first header terminator, so blank lines inside
                // the content are kept; the CRLF that comes before the next boundary is trimmed.
                val content = part.copyOfRange(parts[0].size + headerEnd.size, part.size)
                    .let { if (it.size >= 2 && it.takeLast(2) == listOf('\r'.code.toByte(), '\n'.code.toByte())) it.copyOf(it.size - 2) else it }
                // An entry whose value is null never matches. Unrecognised parts all share the
                // UNKNOWN key, and toMap keeps only the last of them.
                val key = ContentDispositionName.entries.firstOrNull { it.value != null && it.value == name }
                    ?: ContentDispositionName.UNKNOWN
                logger.logSafeD("MultipartParser", "part $name, ${content.size} bytes")
                key to ByteArrayInputStream(content)
            }
            .toMap()
    }

    companion object {
        // Splits data into the parts found between occurrences of the delimiter.
        fun split(data: ByteArray, delimiter: ByteArray): List<ByteArray> = buildList {
            var start = 0
            while (true) {
                // Each offset is tested by copying a window of delimiter size. If the delimiter is
                // longer than the rest of the data, the range is empty and the search stops.
                val i =
                    (start..data.size - delimiter.size)
                        .firstOrNull { data.copyOfRange(it, it + delimiter.size).contentEquals(delimiter) }
                        ?: -1
                if (i == -1) break
                add(data.copyOfRange(start, i))
                start = i + delimiter.size
            }
            // The remainder is always added, so n matches give n+1 pieces, and the pieces are
            // empty where delimiters touch or sit at the ends.
            add(data.copyOfRange(start, data.size))
        }
    }
}
