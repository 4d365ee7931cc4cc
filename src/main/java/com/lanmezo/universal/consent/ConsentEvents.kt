package com.lanmezo.universal.consent

import com.lanmezo.session.Reference

/** Posted to ask the guest for the consent the use case requires. */
class ConsentRequestEvent(private val consent: Reference.UseCase.Consent) {
    fun consent() = consent
}

/** Posted with the consent once the guest accepted or refused it. */
class ConsentResultEvent(private val consent: Reference.UseCase.Consent) {
    fun consent() = consent
}
