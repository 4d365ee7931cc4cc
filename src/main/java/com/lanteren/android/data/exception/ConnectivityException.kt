/*
 * A sealed family of connectivity-feature exceptions in which each subclass passes a fixed message
 * to the base. A `when` over ConnectivityException can therefore list every subclass with no else
 * branch.
 */
package com.lanteren.android.data.exception

sealed class ConnectivityException(
    private val errorMessage: String
) : Exception() {
    /**
     * Overriding message with the constructor text narrows the type to a non-null String, so
     * callers get the fixed text without a null check.
     */
    override val message: String get() = errorMessage

    class NoSpeakerTutorialException : ConnectivityException("Tutorials missing for speaker section")
    class NoEarphoneTutorialException : ConnectivityException("Tutorials missing for earphones section")
    class FaqMappingException : ConnectivityException("Can't map FAQ")
    class WatchTutorialException : ConnectivityException("Tutorials missing for watch section")
    class WatchFaqException : ConnectivityException("Faq content missing from watch section")
    class WatchPairedException : ConnectivityException("Impossible to pair watch")
    class WatchV2PairedException : ConnectivityException("Pair api success param is false")
    class WatchV2UnpairedException : ConnectivityException("Unpair api success param is false")
    class NoWatchfaceException : ConnectivityException("The list of watch faces is null or empty")
    class NoWatchVideoException : ConnectivityException("Video is null for watch")
}
