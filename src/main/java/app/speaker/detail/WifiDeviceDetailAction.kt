/*
 * Carries out one of several user actions on a speaker's detail screen, chosen by an integer id
 * fixed when the object is built. Instances act as one-argument functions, so they can be handed
 * around as callbacks. Click ids do not act directly. They pass the fragment's device, together
 * with a new instance carrying the matching non-click id, to
 * TrunkGeneralHelper.runIfDeviceAvailableOrDefault. Most non-click ids then cast their argument to
 * LPDevice and open a bottom sheet, a router screen or a device reset.
 */
package app.speaker.detail

import com.zentalia.core.device.LPDevice
import com.lanteren.android.presentation.screen.connectivity.meltalin.details.detail.WifiDeviceDetailFragment
import com.lanteren.android.presentation.screen.connectivity.meltalin.details.detail.WifiDeviceDetailFragmentAction
import com.lanteren.android.presentation.screen.connectivity.meltalin.details.detail.WifiDeviceDetailResetDevice
import com.lanteren.android.presentation.screen.connectivity.meltalin.details.disposition.DispositionListBottomSheet
import com.lanteren.android.presentation.screen.connectivity.meltalin.manager.LVTrunkSpotifyHelper
import com.lanteren.android.presentation.screen.connectivity.meltalin.manager.TrunkConfigResetDevice
import com.lanteren.android.presentation.screen.connectivity.meltalin.manager.TrunkGeneralHelper
import com.lanteren.android.presentation.screen.connectivity.views.bottomsheets.BaseListBottomSheet
import com.lanteren.android.presentation.view.bottomsheets.GenericBottomSheet
import com.lanteren.foundation.model.domain.model.connectivity.common.FaqCategoryType
import com.lanteren.foundation.resources.phrase.CoreR

/**
 * The fragment supplies the activity, routers, strings and device for every branch, so an instance
 * is only useful while that fragment is attached.
 */
class WifiDeviceDetailAction(
    private val fragment: WifiDeviceDetailFragment,
    private val actionId: Int
) : (Any?) -> Unit {

    /**
     * Click ids map to their targets as 5 to 4, 7 to 2, 8 to 0 and 9 to 3. Ids 1 and 6 use no
     * device, and any id outside 0 to 9 falls to the else branch.
     */
    companion object {
        private const val ACTION_DISPOSITION = 0
        private const val ACTION_SUPPORT = 1
        private const val ACTION_RESET_DEVICE = 2
        private const val ACTION_EQUALIZER = 3
        private const val ACTION_MORE_INFO = 4
        private const val ACTION_MORE_INFO_CLICK = 5
        private const val ACTION_OPEN_SPOTIFY = 6
        private const val ACTION_RESET_DEVICE_CLICK = 7
        private const val ACTION_DISPOSITION_CLICK = 8
        private const val ACTION_EQUALIZER_CLICK = 9
    }

    override fun invoke(data: Any?) {
        when (actionId) {
            ACTION_DISPOSITION -> {
                // The cast throws if data is null or not an LPDevice, and the same holds for every
                // branch that casts.
                val device = data as LPDevice

                // With no activity, for example once the fragment is detached, no sheet is shown.
                fragment.activity?.supportFragmentManager?.let { manager ->
                    val bottomSheet = DispositionListBottomSheet.from(device.deviceInfo.playChannel)
                    // Setting the fragment as listener lets it receive whatever the sheet reports
                    // back.
                    bottomSheet.listener = fragment
                    bottomSheet.show(manager, DispositionListBottomSheet.TAG)
                }
            }

            ACTION_SUPPORT -> {
                // Opens the help pages for the speaker category with no device lookup, so this id
                // ignores its argument.
                fragment.connectivitySectionDetailActivityRouter.openFaq(
                    fragment.activity,
                    FaqCategoryType.SPEAKER_TRUNK
                )
            }

            ACTION_RESET_DEVICE -> {
                val device = data as LPDevice

                val title = fragment.getString(CoreR.string.speaker_trunk_detail_reset_device_subtitle)
                val negativeText = fragment.getString(CoreR.string.button_no)
                val positiveText = fragment.getString(CoreR.string.button_yes)

                val bottomSheet = GenericBottomSheet.newInstance(title, negativeText, positiveText)
                // Only the positive button gets a handler here, so choosing no just closes the
                // sheet without a reset.
                bottomSheet.positiveClickListener =
                    WifiDeviceDetailResetDevice(fragment)
                fragment.activity?.supportFragmentManager?.let { manager ->
                    bottomSheet.show(manager, GenericBottomSheet.TAG)
                }
            }

            ACTION_EQUALIZER -> {
                val device = data as LPDevice

                fragment.meltaLinRouter.openSpeakerTrunkEqualizer(
                    fragment.activity,
                    device.upnpUUID
                )
            }

            ACTION_MORE_INFO -> {
                val device = data as LPDevice

                // A null firmware value prints as "Firmware: null", because the safe call skips
                // the prefix removal and the string template renders null as text.
                fragment.activity?.supportFragmentManager?.let { manager ->
                    val bottomSheet = BaseListBottomSheet.newInstance(
                        fragment.getString(CoreR.string.version),
                        fragment.getString(CoreR.string.version),
                        listOf(
                            "IP: ${device.deviceStatus.ip}",
                            "MAC: ${device.deviceStatus.mac}",
                            "SSID: ${device.deviceStatus.ssid}",
                            "Firmware: ${device.deviceStatus.firmware?.replace("Zentalia.", "")}",
                            "MCU version: ${device.deviceStatus.mcuVer}",
                            "Firmware Date: ${device.deviceStatus.release}"
                        )
                    )
                    bottomSheet.show(manager, BaseListBottomSheet.TAG)
                }
            }

            ACTION_MORE_INFO_CLICK -> {
                // The new instance is built with ACTION_MORE_INFO, so whatever the helper passes
                // to it must be an LPDevice.
                TrunkGeneralHelper.runIfDeviceAvailableOrDefault(
                    fragment.activity,
                    fragment.getDevice(),
                    WifiDeviceDetailAction(fragment, ACTION_MORE_INFO)
                )
            }

            ACTION_OPEN_SPOTIFY -> {
                // Needs only the activity, so it runs even when no device is known.
                LVTrunkSpotifyHelper.openSpotify(fragment.activity)
            }

            ACTION_RESET_DEVICE_CLICK -> {
                TrunkGeneralHelper.runIfDeviceAvailableOrDefault(
                    fragment.activity,
                    fragment.getDevice(),
                    WifiDeviceDetailAction(fragment, ACTION_RESET_DEVICE)
                )
            }

            ACTION_DISPOSITION_CLICK -> {
                TrunkGeneralHelper.runIfDeviceAvailableOrDefault(
                    fragment.activity,
                    fragment.getDevice(),
                    WifiDeviceDetailAction(fragment, ACTION_DISPOSITION)
                )
            }

            ACTION_EQUALIZER_CLICK -> {
                TrunkGeneralHelper.runIfDeviceAvailableOrDefault(
                    fragment.activity,
                    fragment.getDevice(),
                    WifiDeviceDetailAction(fragment, ACTION_EQUALIZER)
                )
            }

            else -> {
                // Reached for any id other than 0 to 9, and it starts the reset itself. The two
                // actions built with 1 and 2 are passed to TrunkConfigResetDevice alongside the
                // device.
                val device = data as LPDevice

                val resetDeviceSuccess = WifiDeviceDetailFragmentAction(fragment, 1)
                val resetDeviceFail = WifiDeviceDetailResultAction(fragment, 2)

                // When deviceSettings is null, the safe call skips the call, so
                // TrunkConfigResetDevice is never built and no reset is started.
                device.deviceSettings?.resetDeviceWithHandler(
                    TrunkConfigResetDevice(device, resetDeviceSuccess, resetDeviceFail)
                )
            }
        }
    }
}
