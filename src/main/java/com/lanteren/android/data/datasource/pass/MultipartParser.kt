package com.lanteren.android.data.datasource.pass

import com.lanteren.foundation.logger.Logger
import javax.inject.Inject

class MultipartParser @Inject constructor(
    private val logger: Logger,
) {
    companion object {
        // Splits data into the parts found between occurrences of the delimiter.
        fun split(data: ByteArray, delimiter: ByteArray): List<ByteArray> = buildList {
            var start = 0
            while (true) {
                // Scan positions that fit a whole delimiter; -1 when none remain. With data "a--b"
                // and "--", parts are "a" and "b".
                val i =
                    (start..data.size - delimiter.size)
                        .firstOrNull { data.copyOfRange(it, it + delimiter.size).contentEquals(delimiter) }
                        ?: -1
                if (i == -1) break
                add(data.copyOfRange(start, i))
                start = i + delimiter.size
            }
            // The tail after the last delimiter is always added, so no match yields the whole
            // data.
            add(data.copyOfRange(start, data.size))
        }
    }
}
