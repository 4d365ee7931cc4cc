/*
 * Filters an incoming notification against the device passed to invoke and forwards matches as
 * empty messages to the fragment's handler. Kind 0 forwards both play-status changes (message 1)
 * and media-info changes (message 2); any other kind forwards play-status changes only. The
 * notification and kind are fixed at construction, so one instance checks one notification.
 */
package app.meltalin

import com.zentalia.core.device.LPDevice
import com.zentalia.lpmdpkit.observer.LPNotification
import com.zentalia.lpmdpkit.observer.LPNotificationType
import com.lanteren.android.presentation.screen.connectivity.meltalin.details.SpeakerTrunkEqualizerFragment

class NotificationDeviceHandler(
    @JvmField val notification: LPNotification,
    @JvmField val fragment: SpeakerTrunkEqualizerFragment,
    @JvmField val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val device = arg as LPDevice
                // Only react to notifications addressed to this device
                if (notification.uuid == device.upnpUUID) {
                    when (notification.type) {
                        // The message is only queued, so it is handled later on the handler's
                        // thread; a null handler drops it.
                        LPNotificationType.PLAY_STATUS_CHANGED -> fragment.handler?.sendEmptyMessage(1)
                        LPNotificationType.MEDIA_INFO_CHANGED -> fragment.handler?.sendEmptyMessage(2)
                        else -> {}
                    }
                }
                return Unit
            }

            else -> {
                val device = arg as LPDevice
                if (notification.uuid == device.upnpUUID) {
                    if (notification.type == LPNotificationType.PLAY_STATUS_CHANGED) {
                        fragment.handler?.sendEmptyMessage(1)
                    }
                }
                return Unit
            }
        }
    }
}
