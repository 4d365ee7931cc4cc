package com.lanmezo.livetranslation.domain

/** Shows or hides the translated sentences. */
interface StartStopTranslation {
    fun start()
    fun stop()
}

/** The size of the translated sentences. */
interface TextSizeSelector {
    fun selectSmallSize()
    fun selectMediumSize()
    fun selectLargeSize()
}
