// Stand-in for the NFC reader SDK's callback (the SDK is not in the tree): how TagNfcExecutor reports a scan.
package lv.nfc.reader

import lv.nfc.reader.data.models.LVTagResult

interface TagNfcExecutorCallback {
    fun success(result: LVTagResult?)
    fun error(e: Exception)
}
