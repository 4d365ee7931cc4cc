/*
 * Pairs one GeoLocModule with a Boolean alert flag, so both travel together as one value.
 */
package com.lanteren.android.domain.model.param

import com.lanteren.android.horizon.webservices.objects.GeoLocModule

data class UpdateAllDevicesParam(val module : GeoLocModule, val alert : Boolean)
