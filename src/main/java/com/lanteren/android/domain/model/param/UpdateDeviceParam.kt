/*
 * Groups a module QR code, pritatix_id, device_type and two separate alert flags, all required.
 */
package com.lanteren.android.domain.model.param

data class UpdateDeviceParam(val moduleQrCode: String, val pritatix_id : String, val alert_location : Boolean, val alert_battery : Boolean, val device_type : String)
