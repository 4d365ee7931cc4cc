/*
 * Checks that the textual search-history use case puts the new entry first, removes earlier
 * entries with the same label, keeps the list at 15 entries and saves nothing when the repository
 * holds no history. An in-memory repository fake sits behind each use case. Its state flow both
 * seeds the history and records what was saved, so each assertion reads the flow's value after run
 * returns.
 */
package com.lanteren.android.domain.usecase.search

import com.lanteren.android.domain.repository.SearchHistoryRepository
import com.lanteren.foundation.model.domain.model.search.HistoryItem
import com.lanteren.foundation.model.domain.model.search.HistoryItem.HistoryTextResearch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test

class AddSearchHistoryUseCaseTest {

    /**
     * Implements the repository over one MutableStateFlow. Reads return that flow, and each save
     * replaces its value and bumps a counter, so a test can tell a skipped save from a save that
     * wrote the same list.
     */
    private class FakeSearchHistoryRepository(initial: List<HistoryItem>?) : SearchHistoryRepository {
        val history = MutableStateFlow(initial)
        var saves = 0
        override suspend fun setSearchHistory(searchHistory: List<HistoryItem>): Result<Unit> {
            saves++
            history.value = searchHistory
            return Result.success(Unit)
        }
        override fun getSearchHistory(): StateFlow<List<HistoryItem>?> = history
    }

    /**
     * Reads the labels of the stored history; the !! makes the test throw if the history is still
     * null.
     */
    private fun labels(repository: FakeSearchHistoryRepository) = repository.history.value!!.map { it.label }

    @Test
    fun repeatedLabelMovesToFrontAndFullHistoryDropsOldest() = runBlocking {
        val repository = FakeSearchHistoryRepository(listOf("a", "b", "a").map { HistoryTextResearch(it) })
        AddSearchHistoryTextualUseCase(repository).run(HistoryTextResearch("a"))
        // every "a" is removed, one stamped "a" goes first
        assertEquals(listOf("a", "b"), labels(repository))
        assertNotNull(repository.history.value!!.first().dateTime)

        // Fifteen entries, q1 to q15, fill the list. Adding "new" keeps the size at 15, so the
        // entry dropped is q15, the last one, and q14 ends the list.
        val full = FakeSearchHistoryRepository((1..15).map { HistoryTextResearch("q$it") })
        AddSearchHistoryTextualUseCase(full).run(HistoryTextResearch("new"))
        assertEquals(15, full.history.value!!.size)
        assertEquals("new", labels(full).first())
        assertEquals("q14", labels(full).last())

        // Below the cap nothing is dropped: one entry plus the new one gives two, newest first.
        val short = FakeSearchHistoryRepository(listOf(HistoryTextResearch("x")))
        AddSearchHistoryTextualUseCase(short).run(HistoryTextResearch("y"))
        assertEquals(listOf("y", "x"), labels(short))
    }

    @Test
    fun nothingIsSavedWithoutAHistoryValue() = runBlocking {
        // The test expects a null history to stay null with no save at all, rather than being
        // replaced by a one-entry list.
        val repository = FakeSearchHistoryRepository(null)
        AddSearchHistoryTextualUseCase(repository).run(HistoryTextResearch("a"))
        assertEquals(0, repository.saves)
        assertNull(repository.history.value)
    }
}
