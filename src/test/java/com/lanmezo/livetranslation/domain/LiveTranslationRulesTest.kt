/*
 * Drives LiveTranslationInteractorImpl through its actions subject and its helper methods, and
 * reads the latest state with blockingFirst. Computation work goes to a TestScheduler, so sentence
 * timeouts pass only when the test moves time forward. IO work runs at once on the trampoline
 * scheduler. Both scheduler handlers are reset after each test. The repository always fails, so
 * the language list falls back to defaultLanguages.
 */
package com.lanmezo.livetranslation.domain

import com.lanmezo.livetranslation.LiveTranslationAPI
import com.lanmezo.livetranslation.domain.LiveTranslationSettings.Enabled
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.schedulers.TestScheduler
import java.io.IOException
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

/** The live translation state (nucleus reducers and commands) during a call. */
class LiveTranslationRulesTest {

    /**
     * This scheduler is returned for computation work, so delays such as the sentence timeout pass
     * only through advanceTimeBy.
     */
    private val time = TestScheduler()

    @Before
    fun schedulers() {
        RxJavaPlugins.setComputationSchedulerHandler { time }
        // The trampoline scheduler runs IO work on the calling thread right away, so the failing
        // fetch finishes within the action that started it.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun reset() = RxJavaPlugins.reset()

    /**
     * The tests below depend on two of these settings: the 1500 ms SentenceTimeOut and the
     * two-colour palette.
     */
    private fun interactor() = LiveTranslationInteractorImpl(
        Enabled(
            Enabled.DisplayMode.Permanent, Enabled.FontSize.Medium, Enabled.Height(200), Enabled.SentenceTimeOut(1500),
            listOf(Enabled.Color(1), Enabled.Color(2)), Enabled.LanguageISO6391("fr"), Enabled.LanguageMode.Auto,
            Enabled.TranscriptHistory.Enabled, Enabled.TranslationAutoStartValue(null),
        ),
        object : LiveTranslationRepository {
            // This fetch always fails, so the fallback language list is what ends up in the state.
            override fun fetchLanguages(): Single<List<Language>> = Single.error(IOException("offline"))
        },
    )

    @Test
    fun aSentenceLeavesTheLiveListAfterItsTimeoutButStaysInTheHistory() {
        val interactor = interactor()
        interactor.actions.onNext(LiveTranslationInteractor.NewMessage(LiveTranslationAPI.Message("Bonjour"), LiveTranslationAPI.Pid(3)))

        val sentence = Sentence("Bonjour", Enabled.Color(2)) // speaker 3 of a two-colour palette
        assertEquals(listOf(sentence), interactor.state.blockingFirst().liveMessages)

        // At 1499 ms the sentence is still live. The last 1 ms reaches the 1500 ms timeout and
        // removes the sentence from liveMessages, but not from history.
        time.advanceTimeBy(1499, TimeUnit.MILLISECONDS)
        assertEquals(listOf(sentence), interactor.state.blockingFirst().liveMessages)
        time.advanceTimeBy(1, TimeUnit.MILLISECONDS)
        val state = interactor.state.blockingFirst()
        assertEquals(emptyList<Sentence>(), state.liveMessages)
        assertEquals(listOf(sentence), state.history)
    }

    @Test
    fun displaySettingsAndLanguagesFollowTheirActions() {
        val interactor = interactor()
        // selectLargeSize sets the font size, start makes the display shown, and GetLanguageList
        // asks for the languages.
        interactor.selectLargeSize()
        interactor.start()
        interactor.actions.onNext(LiveTranslationInteractor.GetLanguageList)

        val state = interactor.state.blockingFirst()
        assertEquals(Enabled.FontSize.Large, state.displaySettings.fontSize)
        assertEquals(true, state.displaySettings.show)
        // the server's list could not be fetched: the languages the SDK knows are offered
        assertEquals(defaultLanguages, state.languages)

        // stop hides the display again.
        interactor.stop()
        assertEquals(false, interactor.state.blockingFirst().displaySettings.show)
    }
}
