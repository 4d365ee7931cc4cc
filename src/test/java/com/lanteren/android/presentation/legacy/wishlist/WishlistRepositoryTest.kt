/*
 * Tests that the wishlist repository's add, remove and refresh calls reach an in-memory server and
 * keep the local cache in step with it. FakeWishlistApi stores plain SKUs and builds each item id
 * by putting "w-" in front of the SKU, so a delete succeeds only for a SKU it still holds. The
 * repository is built with the real remote and local data sources around that fake. Its legacy
 * data source gets proxies that throw on any call. The first test adds, refreshes and removes,
 * checking both the server's list and the cache. The second swaps in an API whose fetch throws and
 * shows that the cached list survives a failed refresh.
 */
package com.lanteren.android.presentation.legacy.wishlist

import com.lanteren.android.data.api.bff.user.WishlistApi
import com.lanteren.android.data.datasource.wishlist.WishlistLocalDataSource
import com.lanteren.android.data.datasource.wishlist.WishlistRemoteDataSource
import com.lanteren.android.data.dto.wishlist.bff.AddWishlistItemsDto
import com.lanteren.android.data.dto.wishlist.bff.WishlistDto
import com.lanteren.android.data.dto.wishlist.bff.WishlistItemDto
import com.lanteren.android.presentation.legacy.dependonviolation.data.account.wishlist.repository.WishlistRepositoryImpl
import com.lanteren.android.presentation.legacy.violation.data.account.wishlist.datasource.legacy.WishlistAtgDataSource
import com.lanteren.foundation.model.domain.model.product.SkuId
import java.io.IOException
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Response

class WishlistRepositoryTest {

    /** A wishlist server in memory: item ids are "w-" + SKU. */
    private class FakeWishlistApi : WishlistApi {
        /**
         * This list is the server's whole state, kept in insertion order. getWishlist returns
         * items in this order, so the assertions expect M1, M2, M3.
         */
        val skus = mutableListOf<String>()
        override suspend fun getWishlist() =
            WishlistDto(items = skus.map { WishlistItemDto(identifier = "w-$it", skuId = SkuId(it)) })
        override suspend fun addProductsToWishlist(addWishlistItemsDto: AddWishlistItemsDto): Response<okhttp3.ResponseBody> {
            skus += addWishlistItemsDto.items.map { it.skuId.id }
            return Response.success("".toResponseBody())
        }
        /**
         * The "w-" prefix is stripped to get the SKU back. For example, "w-M2" removes "M2" and
         * succeeds, while an id whose SKU is absent gets a 404 and leaves the list unchanged.
         */
        override suspend fun deleteProductFromWishlist(wishlistItemId: String): Response<okhttp3.ResponseBody> =
            if (skus.remove(wishlistItemId.removePrefix("w-"))) Response.success("".toResponseBody())
            else Response.error(404, "".toResponseBody())
    }

    /**
     * Builds a dynamic proxy for interface T in which every method throws "not used", so an
     * unexpected call to that collaborator fails the test. java.lang.reflect.Proxy only accepts
     * interfaces, so T must be one.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> error("not used") } as T

    @Test
    fun addThenRemoveGoesThroughTheServerAndTheCache() = runBlocking {
        val api = FakeWishlistApi()
        val local = WishlistLocalDataSource()
        // The share data source is not used by add and remove.
        val repository = WishlistRepositoryImpl(
            wishlistAtgDataSource = WishlistAtgDataSource(unused(), unused()),
            wishlistRemoteDataSource = WishlistRemoteDataSource(api, Json),
            wishlistLocalDataSource = local,
        )

        assertTrue(repository.addToWishlist("M1").isSuccess)
        assertEquals(true, repository.addAllToWishlist(listOf("M2", "M3")).getOrNull())
        // The refresh pulls the fake server's list, now holding all three SKUs, into the local
        // cache that the next line reads.
        repository.refreshWishlist()
        assertEquals(listOf("M1", "M2", "M3"), local.cache.value!!.items.map { it.skuId.id })

        // The remote delete takes the wishlist item id found for the SKU; the cache drops it after.
        assertTrue(repository.removeFromWishlist("M2").isSuccess)
        // M2 is gone from the middle, and the order of the remaining SKUs is kept.
        assertEquals(listOf("M1", "M3"), api.skus)
        assertEquals(listOf("M1", "M3"), local.cache.value!!.items.map { it.skuId.id })

        // A SKU that is not in the wishlist has no item id, so nothing is deleted.
        assertTrue(repository.removeFromWishlist("X9").isFailure)
        // The failed removal left the server's list as it was.
        assertEquals(listOf("M1", "M3"), api.skus)
    }

    @Test
    fun aFailedRefreshKeepsTheCachedWishlist() = runBlocking {
        val api = FakeWishlistApi()
        val local = WishlistLocalDataSource()
        // Each call builds a new repository, but all of them share the same local data source. The
        // cache filled through the online API is therefore the one the offline repository
        // refreshes.
        fun repository(wishlistApi: WishlistApi) = WishlistRepositoryImpl(
            wishlistAtgDataSource = WishlistAtgDataSource(unused(), unused()),
            wishlistRemoteDataSource = WishlistRemoteDataSource(wishlistApi, Json),
            wishlistLocalDataSource = local,
        )
        // These two calls seed the server and then the shared cache with M1.
        repository(api).addToWishlist("M1")
        repository(api).refreshWishlist()

        // Offline: the fetch fails, the refresh reports it and the cached wishlist stays.
        val offline = object : WishlistApi by api {
            // Only the fetch is overridden. The by-api delegation sends add and delete to the same
            // fake as before.
            override suspend fun getWishlist(): WishlistDto = throw IOException("offline")
        }
        assertTrue(repository(offline).refreshWishlist().isFailure)
        // The cache still holds the M1 list from the successful refresh.
        assertEquals(listOf("M1"), local.cache.value!!.items.map { it.skuId.id })
    }
}
