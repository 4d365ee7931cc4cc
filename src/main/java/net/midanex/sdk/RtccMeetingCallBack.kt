/*
 * Callbacks through which an implementer receives meeting events, from call commands and
 * participant lists to binary blobs and in-band channel payloads.
 */
package net.midanex.sdk

import java.nio.ByteBuffer
import net.midanex.sdk.event.call.CallEvent
import net.midanex.sdk.event.call.ProgressivexEvent

interface RtccMeetingCallBack {
    fun handleCommand(callEvent: CallEvent?)
    fun handleShareStartStop(cmd: Int, param: Int)
    fun newTranslationSentence(text: String?, messageStatus: Int, pid: Int)
    fun handleParticipant(participant: Array<Participant>)
    /**
     * The payload arrives as a ByteBuffer, unlike the ByteArray passed to handleDataInBandChannel.
     */
    fun handleBlob(param: Int, payload: ByteBuffer, type: String)
    fun handleProgressiveXEvent(progressivexEvent: ProgressivexEvent)

    fun handleDataInBandChannel(payload: ByteArray)
    fun muclState(state: String?)
}
