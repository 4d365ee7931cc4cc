/* Stand-in for the app's servers (see StandInServer): the home feed, the editorial pages its items open and their media. */
package com.lanteren.standin

import com.lanteren.standin.StandInServer.Companion.notFound
import com.lanteren.standin.StandInServer.Companion.ok
import java.io.ByteArrayOutputStream
import javax.sound.sampled.AudioFileFormat
import javax.sound.sampled.AudioFormat
import javax.sound.sampled.AudioInputStream
import javax.sound.sampled.AudioSystem
import kotlin.math.PI
import kotlin.math.sin
import kotlinx.serialization.json.jsonObject

internal fun StandInServer.editorialRoutes() {
    // The home feed: its sections' items open the pages below by the id in their link.
    route("GET", "/api/publication/v2/feed") { ok(data("editorial-feed.json")) }

    // Each kind of page by its id (a landing page, which the catalog API serves, by its slug), from the kind's data file.
    mapOf(
        "publication/stories" to "editorial-stories.json",
        "publication/v2/portals" to "editorial-portals.json",
        "publication/v2/spotlights" to "editorial-spotlights.json",
        "publication/immersive-articles" to "editorial-articles.json",
        "catalog/landing-pages" to "editorial-landing-pages.json",
    ).forEach { (path, file) ->
        route("GET", "/api/$path/([^/]+)") { request ->
            data(file).jsonObject[request.params[0]]?.let { ok(it) } ?: notFound()
        }
    }

    // The media the data names: every audio file a short plain tone, and the stream of a live that
    // freecaster.json holds a playlist of such a tone.
    route("GET", "/audio/([^/]+)\\.wav") { StandInServer.Response(200, tone(), "audio/wav") }
    route("GET", "/live/([^/]+)/index\\.m3u8") { request ->
        data("freecaster.json").jsonObject[request.params[0]]?.let {
            val playlist = "#EXTM3U\n#EXT-X-TARGETDURATION:$TONE_SECONDS\n#EXTINF:$TONE_SECONDS,\n${baseUrl}audio/${request.params[0]}.wav\n"
            StandInServer.Response(200, playlist.encodeToByteArray(), "application/vnd.apple.mpegurl")
        } ?: notFound()
    }
}

private const val TONE_SECONDS = 2
private const val SAMPLE_RATE = 8000

/** A WAV file of a quiet 440 Hz tone, 16-bit mono. */
private fun tone(): ByteArray {
    val frames = SAMPLE_RATE * TONE_SECONDS
    val pcm = ByteArray(frames * 2)
    for (i in 0 until frames) {
        val sample = (sin(2 * PI * 440 * i / SAMPLE_RATE) * 2000).toInt()
        pcm[2 * i] = sample.toByte()
        pcm[2 * i + 1] = (sample shr 8).toByte()
    }
    val format = AudioFormat(SAMPLE_RATE.toFloat(), 16, 1, true, false)
    return ByteArrayOutputStream().also {
        AudioSystem.write(AudioInputStream(pcm.inputStream(), format, frames.toLong()), AudioFileFormat.Type.WAVE, it)
    }.toByteArray()
}
