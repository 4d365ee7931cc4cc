// Stand-in for the NFC reader SDK's error kinds (the SDK is not in the tree), the two TagNfcExecutor uses.
package lv.nfc.reader.data.exceptions

@Suppress("EnumEntryName")
enum class LVReadTagError {
    lostTag,
    technicalError,
}
