// Stand-in for the NFC reader SDK's model (the SDK is not in the tree): what TagNfcExecutor and the
// certificate scan view model read and pass, written from those callers.
package lv.nfc.reader.data.models

import android.nfc.tech.NfcV

/** One tag read: the scan service host, the tag, the request headers and the CXIds the scan may unlock. */
data class LVTagInput(
    val host: String,
    val nfc: NfcV,
    val headers: Map<String, String?>,
    val cxidAllowList: List<String>,
)
