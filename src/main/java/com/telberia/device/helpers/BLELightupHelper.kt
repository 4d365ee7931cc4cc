/*
 * Lightup helper for the BLE trunk device that takes all its behaviour from LightupCommonHelper.
 * Construction only installs a BLETrunkManager, built from the inherited permissionsManager and
 * internetTimeReader, as lightupManager.
 */
package com.telberia.device.helpers

import android.content.Context
import com.telberia.device.ble.availability.BLEAvailabilityListener
import com.telberia.device.devicemanagement.BLETrunkManager

class BLELightupHelper(context: Context,apiKey: String, bleAvailabilityListener: BLEAvailabilityListener) : LightupCommonHelper(context, apiKey, bleAvailabilityListener)  {

    init {
        lightupManager = BLETrunkManager(context, permissionsManager, internetTimeReader)
    }



}
