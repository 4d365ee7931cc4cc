/*
 * Decodes a string passed to this callback as a JSON array of SylaLixInformationData and gives the
 * resulting list to the view model, either as size options or as font options depending on mode.
 * If decoding fails, the view model is not updated, except that a CancellationException is
 * rethrown.
 */
package app.sylalix.ui

import android.webkit.ValueCallback
import com.lanteren.android.presentation.screen.sylalix.SylaLixInformationData
import com.lanteren.android.presentation.screen.sylalix.SylaLixViewModel
import java.util.concurrent.CancellationException
import kotlinx.serialization.json.Json

// Mode 0 delivers the size options, any other mode the font options.
class EngravingInfoCallback(
    val json: Json,
    val viewModel: SylaLixViewModel,
    val mode: Int,
) : ValueCallback<String?> {
    @Suppress("SwallowedException") // decoding errors other than cancellation are ignored
    override fun onReceiveValue(result: String?) {
        when (mode) {
            0 -> {
                // A null result makes the !! throw inside runCatching, so null is handled like
                // invalid JSON and leads to no update.
                val sizes = runCatching {
                    json.decodeFromString<Array<SylaLixInformationData>>(result!!)
                }.getOrElse {
                    // Cancellation is rethrown, and every other failure just returns, which leaves
                    // the size options unchanged.
                    if (it is CancellationException) throw it
                    return
                }
                viewModel.setSizeOptions(sizes.toList())
            }

            else -> {
                val fonts = runCatching {
                    // A null, empty or blank result gives null here without trying to decode.
                    if (result.isNullOrBlank()) {
                        null
                    } else {
                        json.decodeFromString<Array<SylaLixInformationData>>(result)
                    }
                }.getOrElse {
                    // As in mode 0, cancellation is rethrown, and any other decoding failure
                    // becomes null.
                    if (it is CancellationException) throw it
                    null
                }

                // Only a null result is skipped, so an input of "[]" decodes and sets an empty
                // font list.
                if (fonts != null) {
                    viewModel.setFontOptions(fonts.toList())
                }
            }
        }
    }
}
