// Stand-in for the NFC reader SDK's model (the SDK is not in the tree): the tag information answer
// TagNfcExecutor parses; no caller reads a field of it.
package lv.nfc.reader.data.models

class LVTagResult
