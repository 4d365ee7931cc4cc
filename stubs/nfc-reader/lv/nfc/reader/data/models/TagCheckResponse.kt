// Stand-in for the NFC reader SDK's model (the SDK is not in the tree): the tag check answer, with the
// members TagNfcExecutor reads.
package lv.nfc.reader.data.models

data class TagCheckResponse(val data: Data) {
    data class Data(val apdu: String, val connectionId: String)
}
