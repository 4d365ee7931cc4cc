/*
 * Handles tags from the platform NFC reader mode. Tags that support NfcV are passed to onTagFound
 * together with the held activity, and any other tag is only logged as a warning.
 */
package app.nfc

import android.app.Activity
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.NfcV
import com.lanteren.android.presentation.screen.certificates.nfc.NfcManager

class NfcTagCallback(
    private val nfcManager: NfcManager,
    private val onTagFound: ((NfcV, Activity) -> Unit),
    private val activity: Activity,
) : NfcAdapter.ReaderCallback {

    override fun onTagDiscovered(tag: Tag) {
        // NfcV.get returns null when the tag lacks the NfcV technology, which leads to the warning
        // branch.
        val nfcV = NfcV.get(tag)

        if (nfcV != null) {
            // contentToString writes the id bytes as a signed decimal list, such as [4, -56, 18].
            val tagId = tag.id.contentToString()
            nfcManager.logger.logSafeD(
                "NfcManager",
                "NFC tag detected - ID: $tagId",
            )
            onTagFound.invoke(nfcV, activity)
        } else {
            nfcManager.logger.logSafeW(
                "NfcManager",
                "Tag detected but is not NfcV type",
            )
        }
    }
}
