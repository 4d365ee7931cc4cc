/*
 * Closed set of experience kinds, each carrying the URI it was started from; Manager switches over
 * these cases.
 */
package com.lanmezo.core.experiences

import android.net.Uri

sealed class Experience(
) {

    internal data class DigitalFlow(val uri: Uri) : Experience()
    internal data class VisualAssistance(val uri: Uri) : Experience()
    internal data class Login(val uri: Uri) : Experience()
    internal data class Feature(val uri: Uri) : Experience()
    internal data class DeveloperMod(val uri: Uri) : Experience()

}
