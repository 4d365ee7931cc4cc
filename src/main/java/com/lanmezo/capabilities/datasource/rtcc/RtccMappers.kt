/*
 * Turns capability lists into wire entities by replacing each capability with its code, keeping
 * order and duplicates, so an empty list maps to an empty code list.
 */
package com.lanmezo.capabilities.datasource.rtcc

import com.lanmezo.capabilities.datasource.rtcc.entities.CapabilitiesResponseEntity
import com.lanmezo.capabilities.datasource.rtcc.entities.CapabilitiesUpdateEntity

internal fun toCapabilitiesResponseEntity(id: String, caps: List<RtccCapability>) = CapabilitiesResponseEntity(
    id,
    caps.map { it.code }
)

internal fun toCapabilitiesUpdateEntity(id: String, add: List<RtccCapability>, remove: List<RtccCapability>) = CapabilitiesUpdateEntity(
    id,
    add.map { it.code },
    remove.map { it.code }
)
