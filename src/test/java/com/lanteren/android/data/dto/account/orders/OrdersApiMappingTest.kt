/*
 * Parses a purchase-history response through OrdersApi and the app's JSON converter, then maps it
 * with toOrderList. The checks cover which orders survive, their order, the total count, and how
 * prices, channel, address and customizations are mapped.
 */
package com.lanteren.android.data.dto.account.orders

import com.lanteren.android.core.platform.serialization.appJson
import com.lanteren.android.data.api.bff.user.OrdersApi
import com.lanteren.android.data.dto.account.orders.mapper.toOrderList
import com.lanteren.android.data.net.serialization.retrofit.KotlinxSerializationConverterFactory
import com.lanteren.foundation.model.domain.model.account.orders.Channel
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit

class OrdersApiMappingTest {

    private val server = MockWebServer().apply { start() }

    private val api = Retrofit.Builder()
        .baseUrl(server.url("/bff/"))
        .addConverterFactory(KotlinxSerializationConverterFactory(appJson).createFactory())
        .build()
        .create(OrdersApi::class.java)

    @After
    fun tearDown() = server.shutdown()

    /**
     * Builds the JSON for one order. A null date leaves out purchaseUtcDate entirely, and
     * `eligible` sets eligibleForReturn on the single item. Everything else is fixed: one shipping
     * group, one item, and two customizations, one of which has no title.
     */
    private fun order(id: String, date: String?, eligible: Boolean) = """
        {"identifier":"$id",${date?.let { "\"purchaseUtcDate\":\"$it\"," } ?: ""}"channel":"ONLINE",
         "price":{"priceRaw":120.0,"price":"120 €","currency":"EUR"},
         "shippingGroups":[{"identifier":"t1","shippingGroupId":"g1","shippingType":"clickAndCollect",
           "price":{"priceRaw":120.0,"price":"120 €"},
           "delivery":{"name":"Home","address":{"address1":"1 Main St","address2":" ","city":"Paris"}},
           "items":[{"identifier":"i1","priceWithoutVAT":{"priceRaw":100.0,"price":"100 €"},"isExchanged":false,
             "name":"Bag","sku":"M1","images":[],"price":{"priceRaw":120.0,"price":"120 €"},"quantity":1,
             "isReturned":false,"eligibleForReturn":$eligible,"customizations":[{"label":"no title"},{"title":"Initials","label":"AB"}]}]}]}
    """

    @Test
    fun historyIsDedupedSortedNewestFirstAndMapped() = runBlocking {
        // The four entries are: o1 in January (eligible), o2 in March (not eligible), o1 again in
        // May (not eligible), and o3 with no date.
        val body = """{"historyOrders":[${order("o1", "2024-01-02T10:00:00", true)},${order("o2", "2024-03-02T10:00:00", false)},
            ${order("o1", "2024-05-02T10:00:00", false)},${order("o3", null, true)}]}"""
        server.enqueue(MockResponse().setBody(body).setHeader("Content-Type", "application/json"))

        // `isOngoingOrder = false` is what makes every mapped order report isOngoing false.
        // `body()` is non-null here because the server answered 200.
        val list = api.getPurchaseHistory().body()!!.historyOrders.toOrderList(isOngoingOrder = false)

        assertEquals("/bff/v2/orders/history", server.takeRequest().path)
        // the repeated o1 and the undated o3 are dropped, the total still counts them
        assertEquals(listOf("o2", "o1"), list.orders.map { it.identifier })
        // The total counts all four input entries, not the two orders that were kept.
        assertEquals(4, list.totalNumberOfItems)
        val o1 = list.orders[1]
        // The kept o1 is the January entry, whose item is eligible for return. o2's item is not.
        assertTrue(o1.isOrderReturnEnabled)
        assertFalse(list.orders[0].isOrderReturnEnabled)
        assertFalse(o1.isOngoing)
        // The raw channel "ONLINE" maps to Channel.WEB.
        assertEquals(Channel.WEB, o1.channel)
        // The formatted price string is used, not priceRaw.
        assertEquals("120 €", o1.amountWithVat)
        val transaction = o1.transactions.single()
        // address1 and city are joined with ", ", and the blank address2 is skipped.
        assertEquals("1 Main St, Paris", transaction.delivery?.address)
        // priceRaw 100.0 becomes the amount, compared exactly with a delta of 0.
        assertEquals(100.0, transaction.items.single().priceWithoutVAT.amount, 0.0)
        // The customization without a title is dropped, leaving only "Initials".
        assertEquals(listOf("Initials"), transaction.items.single().customizations?.map { it.title })
    }
}
