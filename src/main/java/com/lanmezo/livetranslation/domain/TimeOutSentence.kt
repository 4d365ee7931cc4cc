/*
 * A Command that, once executed, waits for the sentence's time-out and then emits one
 * SentenceTimedOut action carrying that sentence.
 */
package com.lanmezo.livetranslation.domain

import com.lanmezo.libraries.archi.nucleus.Action
import com.lanmezo.libraries.archi.nucleus.Command

import io.reactivex.rxjava3.core.Single

import java.util.concurrent.TimeUnit

class TimeOutSentence(
    val sentence: Sentence,
    val sentenceTimeOut: LiveTranslationSettings.Enabled.SentenceTimeOut,
) : Command {
    /**
     * Emits once after the delay, so a value of 4000 yields the action after four seconds.
     */
    override fun execute(): Single<Action> = Single.timer(sentenceTimeOut.value, TimeUnit.MILLISECONDS)
        .map<Action> {
            LiveTranslationInteractor.SentenceTimedOut(sentence)
        }
}
