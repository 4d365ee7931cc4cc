package com.lanmezo.capabilities.datasource.rtcc

/** Sends the capabilities on the call's data channel. */
interface RtccDatasource {
    fun response(id: String, capabilities: List<RtccCapability>)
    fun update(id: String, addCapabilities: List<RtccCapability>, removeCapabilities: List<RtccCapability>)
}
