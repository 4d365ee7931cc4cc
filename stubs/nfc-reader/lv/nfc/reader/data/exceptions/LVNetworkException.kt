// Stand-in for the NFC reader SDK's exception (the SDK is not in the tree): a failed call to the scan service.
package lv.nfc.reader.data.exceptions

class LVNetworkException(
    val error: String,
    val statusCode: Int,
    message: String?,
) : Exception(message)
