// Stand-in for the NFC reader SDK's exception (the SDK is not in the tree): a tag read failure.
package lv.nfc.reader.data.exceptions

class LVTagException(
    val error: LVReadTagError,
    message: String?,
    cause: Throwable?,
) : Exception(message, cause)
