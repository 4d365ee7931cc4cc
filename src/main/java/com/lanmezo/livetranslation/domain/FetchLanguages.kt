/*
 * Runs the repository's language fetch as a command and always emits a success or failure action.
 */
package com.lanmezo.livetranslation.domain

import com.lanmezo.libraries.archi.nucleus.Action
import com.lanmezo.libraries.archi.nucleus.Command
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

class FetchLanguages(
    private val repository: LiveTranslationRepository
) : Command {

    /**
     * map<Action> widens the type so onErrorReturn can emit FailureAction, so the Single never
     * errors.
     */
    override fun execute(): Single<Action> =
        repository.fetchLanguages()
            .subscribeOn(Schedulers.io())
            .map<Action> { languages -> LiveTranslationInteractorImpl.FetchLanguagesSuccess(languages) }
            .onErrorReturn { LiveTranslationInteractorImpl.FetchLanguagesFailure(it) }
}
