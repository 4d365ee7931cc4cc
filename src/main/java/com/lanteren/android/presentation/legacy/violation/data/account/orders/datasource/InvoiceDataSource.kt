/*
 * Downloads an order invoice on the IO dispatcher, copies the response body into a PDF in the
 * app's cache directory, and returns a content URI string for that file wrapped in FileLocation.
 * Any failure comes back as a failed Result, except CancellationException, which is rethrown so
 * coroutine cancellation still propagates.
 */
package com.lanteren.android.presentation.legacy.violation.data.account.orders.datasource

import android.content.Context
import androidx.core.content.FileProvider
import com.lanteren.android.core.schedulers.CoroutineDispatchers
import com.lanteren.android.core.type.FileLocation
import com.lanteren.android.data.api.bff.user.OrdersApi
import com.lanteren.android.data.api.bff.user.OrdersLegacyApi
import com.lanteren.android.data.dto.account.orders.InvoiceDto
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.withContext

@Singleton
class InvoiceDataSource @Inject constructor(
    private val dispatchersProvider: CoroutineDispatchers,
    private val ordersApi: OrdersApi,
    private val ordersLegacyApi: OrdersLegacyApi,
    @ApplicationContext private val context: Context,
) {
    /**
     * Returns Result<FileLocation>, so callers must check success before using the location.
     */
    suspend fun downloadInvoice(invoiceUrl: String, orderDate: String, isNewInvoice: Boolean) =
        runCatching {
            withContext(dispatchersProvider.io) {
                // Upgrade plain HTTP invoice URLs to HTTPS
                val adjustedInvoice = if (invoiceUrl.startsWith("http://")) {
                    invoiceUrl.replace("http://", "https://")
                } else {
                    invoiceUrl
                }

                val invoice = InvoiceDto(adjustedInvoice)
                // Both APIs receive the same InvoiceDto; only the flag decides between the current
                // and legacy endpoint.
                val invoiceFile = if (isNewInvoice) {
                    ordersApi.getInvoice(invoice)
                } else {
                    ordersLegacyApi.getInvoice(invoice)
                }

                // A non-successful HTTP status throws IllegalStateException, which runCatching
                // turns into a failed Result.
                if (!invoiceFile.raw().isSuccessful) {
                    error("Error loading an order invoice")
                }

                // Null when the response has no body, which makes the error below fire.
                val fileResponse = invoiceFile.body()?.byteStream()
                val fileName = "Invoice ${orderDate}.pdf"
                // Uses external cache when available, otherwise internal cache; an invoice with
                // the same orderDate overwrites the earlier file, and `use` closes both streams.
                val fileLocation =
                    (context.externalCacheDir?.absolutePath ?: context.cacheDir.absolutePath)
                        .let { cacheDirPath ->
                            fileResponse?.use { byteStream ->
                                File(cacheDirPath, fileName).also { outputFile ->
                                    outputFile.outputStream().use { outputStream ->
                                        byteStream.copyTo(outputStream)
                                    }
                                }
                            } ?: error("Error loading an order invoice")
                        }

                // getUriForFile throws IllegalArgumentException if the file lies outside the paths
                // configured for this authority.
                return@withContext FileLocation(
                    FileProvider.getUriForFile(
                        context,
                        "com.lanteren.android.fileprovider",
                        fileLocation,
                    ).toString()
                )
            }
        }.onFailure { throwable ->
            if (throwable is CancellationException) throw throwable
        }
}
