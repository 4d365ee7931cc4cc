/*
 * A sealed file-error type whose CSV subclass puts a fixed reading-error prefix before the
 * supplied detail.
 */
package com.lanteren.android.data.exception

sealed class FileException(
    private val errorMessage: String
) : Exception() {
    override val message: String get() = errorMessage

    class CSVFileReadingException(exceptionMsg: String) :
        FileException(
            "Error in reading CSV file : $exceptionMsg"
        )
}
