package com.lanteren.android.presentation.legacy.violation.data.account.orders.datasource

import com.lanteren.android.data.api.bff.user.CartApi
import com.lanteren.android.data.api.bff.user.OrderExchangeApi
import com.lanteren.android.data.api.bff.user.OrdersApi
import com.lanteren.android.data.dto.account.orders.ExchangeErrorCodeDto
import com.lanteren.android.data.dto.account.orders.ExchangeErrorDetailsDto
import com.lanteren.android.data.dto.account.orders.ExchangeErrorResponseDto
import com.lanteren.android.data.dto.account.orders.ExchangeRequestDto
import com.lanteren.android.data.dto.account.orders.HistoryOrdersDtoResponse
import com.lanteren.android.data.dto.account.orders.OngoingOrdersDtoResponse
import com.lanteren.android.data.dto.account.orders.OrderReturnItemDto
import com.lanteren.android.data.dto.account.orders.OrdersDtoResponse
import com.lanteren.android.data.dto.account.orders.mapper.toOrderList
import com.lanteren.android.data.dto.cart.bff.ExchangeSetupDto
import com.lanteren.android.data.dto.cart.bff.ExchangeShippingTypeDto
import com.lanteren.android.data.dto.cart.bff.mapper.toCartPrice
import com.lanteren.android.data.dto.salesforce.SalesforceErrorDto
import com.lanteren.android.data.dto.account.orders.mapper.toProductExchangeCategory
import com.lanteren.foundation.model.domain.error.account.AccountUnderProcessException
import com.lanteren.foundation.model.domain.model.account.orders.ExchangeException
import com.lanteren.foundation.model.domain.model.account.orders.OrderReturnError
import com.lanteren.foundation.model.domain.model.account.orders.OrderReturnItem
import com.lanteren.foundation.model.domain.model.account.orders.OrderReturnReason
import com.lanteren.foundation.model.domain.model.account.orders.Orders
import com.lanteren.foundation.model.domain.model.account.orders.OrderList
import com.lanteren.foundation.model.domain.model.account.orders.ProductExchangeCategory
import com.lanteren.foundation.model.domain.model.cart.ExchangeProduct
import com.lanteren.foundation.model.domain.model.cart.ExchangeSetupPost
import com.lanteren.foundation.model.domain.model.cart.ExchangeSetupResult
import com.lanteren.foundation.model.domain.model.cart.ExchangeShippingAddress
import com.lanteren.foundation.model.domain.model.cart.ExchangeShippingMethod
import com.lanteren.foundation.model.domain.model.cart.ExchangeShippingType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import retrofit2.HttpException
import retrofit2.Response
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.cancellation.CancellationException

/**
 * Remote data source for orders, returns and exchanges.
 */
@Singleton
class OrdersRemoteDataSource @Inject constructor(
    private val ordersApi: OrdersApi,
    private val orderExchangeApi: OrderExchangeApi,
    private val cartApi: CartApi,
    private val json: Json,
) {

    /**
     * Get purchased history orders.
     *
     * @return Result with the history orders response; failure with [AccountUnderProcessException]
     * when the account is being created, or [IllegalStateException] when the request fails
     */
    private suspend fun getPurchaseHistory(): Result<HistoryOrdersDtoResponse> = runCatchingCancellable {
        val response = ordersApi.getPurchaseHistory()
        if (response.isSuccessful) {
            // Same handling as getPurchaseOngoing: a null body on success becomes a failed Result.
            return@runCatchingCancellable response.body()!!
        }

        // A failed response either means the account is still being created or is a generic
        // failure.
        throwAccountError(response)
    }

    /**
     * Confirm order return request.
     *
     * @param orderReturnItems List of items to return with shippingGroupId, reasonCode, locationId, and sku
     * @return Result with the list of business errors from the server, or an empty list if there are none;
     * failure with [retrofit2.HttpException] when the request fails
     */
    suspend fun confirmReturn(orderReturnItems: ArrayList<OrderReturnItem>): Result<List<OrderReturnError>> =
        runCatchingCancellable {

            val dto = orderReturnItems.map {
                OrderReturnItemDto(
                    shippingGroupId = it.shippingGroupId,
                    reasonCode = it.reasonCode,
                    locationId = it.locationId,
                    sku = it.sku,
                )
            }

            val response = ordersApi.confirmReturn(orderReturnDto = dto)

            // Non-2xx responses surface as HttpException so callers can inspect the status.
            if (!response.isSuccessful) throw HttpException(response)

            // A successful response with no body, or with no returnErrors, means no business
            // errors and gives an empty list.
            val body = response.body()
            body?.returnErrors?.map {
                OrderReturnError(
                    errorCode = it.errorCode,
                    message = it.message,
                    scope = it.scope,
                )
            } ?: emptyList()
        }

    /**
     * Get available return reasons.
     *
     * @return Result with the list of return reasons with their codes and descriptions
     */
    suspend fun getReturnReasons(): Result<List<OrderReturnReason>> = runCatchingCancellable {
        // This call has no Response wrapper, so Retrofit itself throws HttpException on non-2xx.
        // runCatchingCancellable turns that into a failed Result.
        ordersApi.getReturnReasons().map {
            OrderReturnReason(
                code = it.code,
                description = it.description,
            )
        }
    }

    /**
     * Get purchase ongoing orders.
     *
     * @return Result with the purchase ongoing orders response; failure with [AccountUnderProcessException]
     * when the account is being created, or [IllegalStateException] when the request fails
     */
    suspend fun getPurchaseOngoing(): Result<OngoingOrdersDtoResponse> = runCatchingCancellable {
        val response = ordersApi.getPurchaseOngoing()

        if (response.isSuccessful) {
            // On success a null body fails with NullPointerException, which runCatchingCancellable
            // turns into a failed Result.
            return@runCatchingCancellable response.body()!!
        }

        // Returns Nothing, so every non-success path ends in a thrown exception caught by
        // runCatchingCancellable.
        throwAccountError(response)
    }

    /**
     * Extracts a Salesforce error body, throws [AccountUnderProcessException] if account is being created.
     *
     * @param response The failed Retrofit response
     * @throws AccountUnderProcessException when the error indicates an account creation in progress
     * @throws IllegalStateException for any other error
     */
    private fun throwAccountError(response: Response<*>): Nothing {
        // The error body can only be read once, so it is kept as a string for both the blank check
        // and the decode.
        val errorBody = response.errorBody()?.string()
        if (errorBody != null) {
            // A malformed error body must not replace the outcome. Decode failures become null
            // here, so the call falls through to the generic IllegalStateException.
            val sfError = runCatchingCancellable {
                if (errorBody.isBlank()) null else json.decodeFromString<SalesforceErrorDto>(errorBody)
            }.getOrNull()
            // A null at any level of this chain counts as "not account creating".
            if (sfError?.details?.response?.data?.errorDetails?.statusDetails?.statusCodeId == ACCOUNT_CREATING_ERROR_CODE) {
                throw AccountUnderProcessException()
            }
        }
        throw IllegalStateException(GETTING_HISTORY_ORDERS_FAILED)
    }

    /**
     * Returns all the orders.
     *
     * - Both APIs are called in parallel.
     * - Account being created detected on any one of API → failure with AccountUnderProcessException.
     * - Both APIs fail → failure.
     * - At least one API succeeds → response with whatever is available (null for each missing one).
     */
    suspend fun getOrderList(): Result<Orders> = runCatchingCancellable {
        // The two calls run concurrently on the IO dispatcher. Each returns a Result instead of
        // throwing, so one failing does not cancel the other.
        withContext(Dispatchers.IO) {
            // Launch both calls in parallel
            val historyResult = async { getPurchaseHistory() }
            val ongoingResult = async { getPurchaseOngoing() }

            val history = historyResult.await()
            val ongoing = ongoingResult.await()

            // Account being created detected on any one of API → failure with AccountUnderProcessException
            if (history.exceptionOrNull() is AccountUnderProcessException ||
                ongoing.exceptionOrNull() is AccountUnderProcessException
            ) {
                // Account creation wins over a partial success. The user gets
                // AccountUnderProcessException even if the other call returned orders.
                throw AccountUnderProcessException()
            }

            // Both APIs failed → failure
            if (history.isFailure && ongoing.isFailure) {
                // A single failure is tolerated. Its exception is dropped and its list stays null
                // in the result.
                throw IllegalStateException(GETTING_ORDER_FAILED)
            }

            val ongoingOrdersResponse = ongoing.getOrNull()
            val historyOrdersResponse = history.getOrNull()

            // Each side is null when its call failed, or when the response itself had no list.
            val combinedResponse = OrdersDtoResponse(
                ongoingOrders = ongoingOrdersResponse?.ongoingOrders,
                historyOrders = historyOrdersResponse?.historyOrders,
            )

            // The flag tells the mapper which list an order came from. History maps with false,
            // ongoing with true.
            val orders = Orders(
                history = combinedResponse.historyOrders?.toOrderList(isOngoingOrder = false),
                ongoing = combinedResponse.ongoingOrders?.toOrderList(isOngoingOrder = true),
            )

            return@withContext orders
        }
    }

    /**
     * Get ongoing orders only.
     *
     * @return Result with the OrderList containing ongoing orders; failure with [AccountUnderProcessException]
     * when the account is being created, or [IllegalStateException] when the request fails
     */
    suspend fun getOngoingOrders(): Result<OrderList> = runCatchingCancellable {
        // getOrThrow rethrows inside runCatchingCancellable. The failure keeps its type, so
        // AccountUnderProcessException still reaches the caller.
        getPurchaseOngoing().getOrThrow().ongoingOrders.toOrderList(isOngoingOrder = true)
    }

    /**
     * Returns the exchange variations for the product.
     */
    suspend fun getExchangeVariations(
        sku: String,
        shippingGroupId: Double,
        reasonCode: Double,
    ): Result<ProductExchangeCategory> = exchangeRequest {
        // Any failure, including mapping errors, is converted by exchangeRequest into an
        // ExchangeException.
        orderExchangeApi.getExchangeVariations(sku, shippingGroupId, reasonCode).toProductExchangeCategory()
    }

    /**
     * Registers the user's chosen exchange variant in their current cart.
     */
    suspend fun setupExchange(post: ExchangeSetupPost): Result<ExchangeSetupResult> = exchangeRequest {
        // This changes the user's current cart on the server, so repeated calls are not free of
        // side effects.
        val dto = cartApi.setupExchange(
            ExchangeSetupDto(
                sku = post.sku,
                shippingGroupId = post.shippingGroupId,
                reasonCode = post.reasonCode,
            ),
        )
        ExchangeSetupResult(
            product = dto.product.let {
                ExchangeProduct(
                    carat = it.carat,
                    color = it.color,
                    image = it.image,
                    material = it.material,
                    name = it.name,
                    priceInfo = it.priceInfo.toCartPrice(),
                    size = it.size,
                    sku = it.sku,
                )
            },
            shippingAddress = dto.shippingAddress.let {
                ExchangeShippingAddress(
                    address1 = it.address1,
                    address2 = it.address2,
                    address3 = it.address3,
                    address4 = it.address4,
                    city = it.city,
                    country = it.country,
                    postalCode = it.postalCode,
                    province = it.province,
                )
            },
            shippingMethod = dto.shippingMethod.let {
                ExchangeShippingMethod(
                    additionalInformation = it.additionalInformation,
                    title = it.title,
                    type = when (it.type) {
                        // The when has no else branch. Adding a new ExchangeShippingTypeDto
                        // constant forces this mapping to be updated.
                        ExchangeShippingTypeDto.STANDARD -> ExchangeShippingType.STANDARD
                        ExchangeShippingTypeDto.CLICK_AND_COLLECT -> ExchangeShippingType.CLICK_AND_COLLECT
                    },
                )
            },
        )
    }

    /**
     * Submits the user's registered exchange request.
     */
    suspend fun submitSelfExchange(sku: String): Result<Unit> =
        exchangeRequest {
            // Only the SKU is sent. The exchange details come from the earlier setupExchange call
            // on the cart.
            cartApi.submitSelfExchange(ExchangeRequestDto(sku = sku))
        }

    /**
     * Wraps an exchange API call so any failure is converted to a typed
     * [ExchangeException] (see [toExchangeException]).
     */
    private suspend fun <T> exchangeRequest(block: suspend () -> T): Result<T> =
        runCatchingCancellable { block() }.recoverCatching { throw it.toExchangeException() }

    /**
     * Converts a raw request failure into a typed domain [ExchangeException].
     * Parses the error body's error code and maps it to a specific subclass;
     * falls back to [ExchangeException.Unknown] when the failure is not an
     * [HttpException], has no error body, or carries no known error code.
     */
    private fun Throwable.toExchangeException(): ExchangeException {
        // Failures that are not HTTP errors, such as I/O or decoding errors, lose their detail and
        // become Unknown with an empty message and code.
        val httpException = this as? HttpException ?: return ExchangeException.Unknown(message = "", code = "")
        val errorBody = httpException.response()?.errorBody()?.string()
        if (errorBody.isNullOrEmpty()) return ExchangeException.Unknown(message = "", code = "")
        val errorCode = errorBody.parseErrorCode(json)
        val message = errorCode?.message.orEmpty()
        // The code is null when the body could not be decoded or listed no errors. Every such
        // case, and any unrecognised code, falls to Unknown carrying the HTTP status, e.g. "409".
        return when (errorCode?.errorCode) {
            ExchangeErrorCodeDto.EXCHANGE_ERROR_NOT_SELLABLE -> ExchangeException.NotSellable(message = message)
            ExchangeErrorCodeDto.EXCHANGE_ERROR_SKIP -> ExchangeException.Skip(message = message)
            ExchangeErrorCodeDto.EXCHANGE_ERROR_OUT_OF_STOCK -> ExchangeException.OutOfStock(message = message)
            else -> ExchangeException.Unknown(message = message, code = httpException.code().toString())
        }
    }

    /**
     * Parses an error body into [ExchangeErrorResponseDto], returning its first
     * error, or null if the body is blank or cannot be decoded.
     */
    private fun String.parseErrorCode(json: Json): ExchangeErrorDetailsDto? = runCatchingCancellable {
        // The blank check skips a decode that would fail anyway. Other decode failures also yield
        // null, and only the first entry of errors is ever used.
        if (isBlank()) null else json.decodeFromString<ExchangeErrorResponseDto>(this)
    }.getOrNull()?.errors?.firstOrNull()

    /**
     * Like [runCatching], but lets coroutine cancellation propagate.
     */
    private inline fun <T> runCatchingCancellable(block: () -> T): Result<T> =
        runCatching(block).onFailure { if (it is CancellationException) throw it }

    companion object {
        /**
         * Compared with statusDetails.statusCodeId in the Salesforce error body to detect an
         * account still being created.
         */
        private const val ACCOUNT_CREATING_ERROR_CODE = "ACCT-CREATING"
        /**
         * Used only when both order calls fail in getOrderList.
         */
        private const val GETTING_ORDER_FAILED = "Getting order failed"
        /**
         * Also used by throwAccountError for failures of the ongoing orders call.
         */
        private const val GETTING_HISTORY_ORDERS_FAILED = "Getting history orders failed"
    }
}
