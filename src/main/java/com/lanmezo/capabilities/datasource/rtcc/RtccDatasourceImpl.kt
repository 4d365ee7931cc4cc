/*
 * Sends capability messages over the data channel: each call maps capability objects to a
 * code-based entity, serializes it to JSON and sends it under a fixed action.
 */
package com.lanmezo.capabilities.datasource.rtcc

import com.lanmezo.common.DataChannelAction
import com.lanmezo.pratik.extensions.toJson
import javax.inject.Inject

class RtccDatasourceImpl @Inject constructor() : RtccDatasource {
    override fun response(id: String, capabilities: List<RtccCapability>) {
        DataChannelAction.CAPABILITIES_RESPONSE.send(
            toCapabilitiesResponseEntity(id, capabilities).toJson()
        )
    }

    /**
     * Both lists go out in one update message, and a capability passed in both is not filtered
     * here.
     */
    override fun update(id: String, addCapabilities: List<RtccCapability>, removeCapabilities: List<RtccCapability>) {
        DataChannelAction.CAPABILITIES_UPDATE.send(
            toCapabilitiesUpdateEntity(id, addCapabilities, removeCapabilities).toJson()
        )
    }
}
