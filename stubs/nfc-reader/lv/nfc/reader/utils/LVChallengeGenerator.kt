// Stand-in for the NFC reader SDK's challenge generator (the SDK is not in the tree): a random
// challenge of the six bytes TagNfcExecutor sends to the tag, as hex.
package lv.nfc.reader.utils

import java.security.SecureRandom

class LVChallengeGenerator {
    fun generateChallenge(): String {
        val bytes = ByteArray(6)
        SecureRandom().nextBytes(bytes)
        return LVByteManipulation.bytesToHex(bytes)
    }
}
