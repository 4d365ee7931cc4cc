/*
 * Adapts a suspending page request that returns a Result into Paging loads. load turns a null key
 * into page 0, calls requestPage, maps a success through pageMapper into a page and wraps a
 * failure as LoadResult.Error. getRefreshKey lets a refresh restart near the current scroll
 * position.
 */
package com.lanteren.android.presentation.screen.plp.viewmodels.impl.pagingsources

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.lanteren.android.presentation.screen.plp.models.productshortlist.PLPItemUiModel
import com.lanteren.foundation.logger.LegacyLogger
import com.lanteren.foundation.model.domain.model.productshortlist.PLPPagination

class PLPPagingSource(
    private val requestPage: suspend (page: Int) -> Result<PLPPagination>,
    private val pageMapper: (PLPPagination) -> List<PLPItemUiModel>,
) : PagingSource<Int, PLPItemUiModel>() {

    private val logTag = "PLPPagingSource"

    override fun getRefreshKey(state: PagingState<Int, PLPItemUiModel>): Int? {
        // Refresh key is the page number of the page closest to the anchor position.
        return state.anchorPosition?.let { anchor ->
            state.closestPageToPosition(anchor)?.let { it.prevKey?.plus(1) ?: it.nextKey?.minus(1) }
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, PLPItemUiModel> {
        // The key is null on the initial load and when getRefreshKey returned null.
        val pageNumber = params.key ?: FIRST_PAGE
        val retryData = requestPage(pageNumber)

        // fold is inline, so each lambda's return exits load directly. nextPage is passed through
        // unchanged, so a null nextPage stops further appends. Page 0 gets prevKey null and page 3
        // gets prevKey 2.
        retryData.fold(
            onSuccess = {
                LegacyLogger.logSafeD(logTag, "Page $pageNumber successful, result count = ${it.items.size}")
                val entries = pageMapper.invoke(it)
                // The previous key is the page number just before this one
                val page = LoadResult.Page(
                    data = entries,
                    prevKey = if (pageNumber == FIRST_PAGE) null else pageNumber - 1,
                    nextKey = it.nextPage,
                )
                return page
            },
            onFailure = {
                LegacyLogger.logSafeD(logTag, "Page $pageNumber failure, error ${it.message}")

                return LoadResult.Error(it)
            },
        )
    }

    private companion object {
        const val FIRST_PAGE = 0
    }
}
