/*
 * Declares the unversioned orders/invoice call. It takes the same InvoiceDto as the v2 call in
 * OrdersApi and returns the raw body.
 */
package com.lanteren.android.data.api.bff.user

import com.lanteren.android.data.dto.account.orders.InvoiceDto
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface OrdersLegacyApi {

    @POST("orders/invoice")
    suspend fun getInvoice(@Body invoiceDto: InvoiceDto): Response<ResponseBody>
}
