/*
 * Checks the WellaNix list view model against the real repository and a Retrofit API that talks to
 * a local mock HTTP server, so the request path, JSON parsing and the mapping to UI models all run
 * for real. setUp replaces the main dispatcher and builds the API, a token repository that always
 * has a token, and the repository, then binds the repository into the fakes. Each test builds the
 * view model after that, and tearDown restores the dispatcher and stops the server. States are
 * read through settled, which waits until loading is over.
 */
package com.lanteren.android.presentation.screen.wellanix

import com.lanteren.android.core.platform.serialization.appJson
import com.lanteren.android.data.api.bff.user.WellaNixApi
import com.lanteren.android.data.net.serialization.retrofit.KotlinxSerializationConverterFactory
import com.lanteren.android.data.repository.WellaNixRepositoryImpl
import com.lanteren.android.domain.repository.AuthTokenRepository
import com.lanteren.android.domain.repository.WellaNixRepository
import com.lanteren.android.presentation.screen.authentication.AccountFakes
import com.lanteren.android.presentation.screen.wellanix.detail.models.SelectionTypeUiModel
import com.lanteren.android.presentation.screen.wellanix.list.WellaNixViewModelImpl
import com.lanteren.android.presentation.screen.wellanix.list.models.WellaNixViewState
import com.lanteren.foundation.logger.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class WellaNixViewModelImplTest {

    /**
     * The server starts as soon as the test instance is made, so its URL already exists when setUp
     * builds Retrofit with it as the base.
     */
    private val server = MockWebServer().apply { start() }
    private val fakes = AccountFakes()

    @Before
    fun setUp() {
        // With an unconfined main dispatcher, coroutines the view model starts on Main run at once
        // on the test thread.
        Dispatchers.setMain(UnconfinedTestDispatcher())
        val api = Retrofit.Builder()
            .baseUrl(server.url("/api/user/"))
            .addConverterFactory(KotlinxSerializationConverterFactory(appJson).createFactory())
            .build()
            .create(WellaNixApi::class.java)
        // Every other AuthTokenRepository member goes to a recorder; only the Salesforce token is
        // overridden, so the repository's token step succeeds.
        val tokens = object : AuthTokenRepository by fakes.recorder<AuthTokenRepository>() {
            override suspend fun getSalesforceAccessToken() = Result.success("token")
        }
        fakes.bind<WellaNixRepository>(WellaNixRepositoryImpl(api, tokens, fakes.recorder<Logger>()))
    }

    @After
    fun tearDown() {
        Dispatchers.resetMain()
        server.shutdown()
    }

    /**
     * Builds one sharing object whose selectionId is derived from the id: "p2" gives "sel-p2",
     * which the wardrobe check expects.
     */
    private fun sharing(id: String, type: String, date: String) =
        """{"id":"$id","selectionId":"sel-$id","selectionType":"$type","title":"Title $id",
           "previewImageUrl":"https://img.test/$id.jpg","creationDate":"$date","description":"For you"}"""

    /**
     * Waits for the first state that is not Loading and fails after 10 seconds instead of hanging.
     */
    private fun WellaNixViewModelImpl.settled(): WellaNixViewState = runBlocking {
        withTimeout(10_000) { viewState.first { it !is WellaNixViewState.Loading } }
    }

    @Test
    fun theListsAreLoadedAndMappedAndAnErrorAnswerGivesError() {
        // One answer carries an inStore list and an advisor list, and the advisor entry's date
        // does not parse.
        server.enqueue(
            MockResponse().setHeader("Content-Type", "application/json").setBody(
                """{"inStore":[${sharing("p1", "inStore", "2024-03-05T10:00:00.000")}],
                   "advisor":[${sharing("p2", "wardrobing", "not a date")}]}"""
            )
        )
        val viewModel = fakes.build(WellaNixViewModelImpl::class.java)

        val list = (viewModel.settled() as WellaNixViewState.Success).list
        assertEquals("/api/user/personal-selections", server.takeRequest().path)
        assertEquals(listOf("p1"), list.inStore.map { it.id })
        // Entries from the advisor list are expected under wardrobe.
        assertEquals(listOf("sel-p2"), list.wardrobe.map { it.selectionId })
        assertEquals(SelectionTypeUiModel.IN_STORE, list.inStore.single().selectionType)
        assertEquals(SelectionTypeUiModel.WARDROBING, list.wardrobe.single().selectionType)
        // A parsed date is shown in the dispatch's locale; one that does not parse is shown as received.
        assertNotEquals("2024-03-05T10:00:00.000", list.inStore.single().creationDate)
        assertEquals("not a date", list.wardrobe.single().creationDate)

        // The second answer is a server error, so the reload has to end in Error, and a request
        // count of 2 shows the reload made a new call.
        server.enqueue(MockResponse().setResponseCode(500))
        viewModel.reloadList()
        assertEquals(WellaNixViewState.Error, viewModel.settled())
        assertEquals(2, server.requestCount)
    }
}
