/*
 * Declares Retrofit endpoints for order history, ongoing orders, return reasons, invoices and
 * return confirmation. Every call except getReturnReasons returns a raw Response, so HTTP errors
 * come back as a status; getReturnReasons throws HttpException instead.
 */
package com.lanteren.android.data.api.bff.user

import com.lanteren.android.data.dto.account.orders.HistoryOrdersDtoResponse
import com.lanteren.android.data.dto.account.orders.InvoiceDto
import com.lanteren.android.data.dto.account.orders.OngoingOrdersDtoResponse
import com.lanteren.android.data.dto.account.orders.OrderReturnDtoResponse
import com.lanteren.android.data.dto.account.orders.OrderReturnItemDto
import com.lanteren.android.data.dto.account.orders.OrderReturnReasonDto
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface OrdersApi {

    @GET("v2/orders/history")
    suspend fun getPurchaseHistory(): Response<HistoryOrdersDtoResponse>

    @GET("v3/orders/on-going")
    suspend fun getPurchaseOngoing(): Response<OngoingOrdersDtoResponse>

    @GET("orders/return-reasons")
    suspend fun getReturnReasons(): List<OrderReturnReasonDto>

    /**
     * The invoice comes back as an unconverted ResponseBody, so the caller must read and close the
     * stream itself. OrdersLegacyApi offers the same call on an unversioned path.
     */
    @POST("v2/orders/invoice")
    suspend fun getInvoice(@Body invoiceDto: InvoiceDto): Response<ResponseBody>

    /**
     * @return the raw [Response] so that callers can inspect error responses themselves.
     */
    @POST("orders/return")
    suspend fun confirmReturn(
        @Body orderReturnDto: List<OrderReturnItemDto>,
    ): Response<OrderReturnDtoResponse>
}
