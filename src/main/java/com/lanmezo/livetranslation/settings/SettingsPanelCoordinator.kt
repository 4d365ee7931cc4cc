/*
 * Navigation the settings panel can ask for: close itself or open the transcript.
 */
package com.lanmezo.livetranslation.settings

interface SettingsPanelCoordinator {
    fun close()
    fun openTranscript()
}
