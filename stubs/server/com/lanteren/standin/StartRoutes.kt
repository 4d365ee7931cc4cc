/* Stand-in for the app's servers (see StandInServer): the start path (configuration, dispatch, guest token, maintenance, links) and the shell. */
package com.lanteren.standin

import com.lanteren.standin.StandInServer.Companion.notFound
import com.lanteren.standin.StandInServer.Companion.ok
import com.lanteren.standin.StandInServer.Companion.unauthorised
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.long
import kotlinx.serialization.json.put

internal fun StandInServer.startRoutes() {
    // The revisions of the two configurations and where the connected-objects one is served.
    route("GET", "/api/publication/lv-app-configuration/metadata") { ok(data("configuration-metadata.json")) }
    // Only the revision the metadata names exists.
    route("GET", "/api/publication/lv-app-configuration/(\\d+)") { request ->
        val revision = data("configuration-metadata.json").jsonObject.getValue("lvAppConfigurationRevision").jsonPrimitive.long
        if (request.params[0].toLong() == revision) ok(data("configuration.json")) else notFound()
    }
    route("GET", "/connected-objects/configuration") { ok(data("connected-objects-configuration.json")) }
    route("GET", "/api/publication/dispatch") { ok(data("dispatch.json")) }
    // No body either way: 503 while in maintenance.
    route("GET", "/api/publication/maintenance") {
        val inMaintenance = data("maintenance.json").jsonObject.getValue("inMaintenance").jsonPrimitive.boolean
        StandInServer.Response(if (inMaintenance) 503 else 200, ByteArray(0))
    }
    route("GET", "/api/publication/universal-links-exclusion") { ok(data("universal-links-exclusion.json")) }

    // A guest's access token; its usid is what the app sends back to renew it.
    route("POST", "/api/user/authentication/guest") { ok(guestToken(newToken(null))) }
    route("PUT", "/api/user/authentication/guest") { request ->
        val usid = StandInServer.json.parseToJsonElement(request.body).jsonObject["usid"]?.jsonPrimitive?.content
        if (usid != null && tokens.containsKey(usid) && tokens[usid] == null) {
            tokens.remove(usid)
            ok(guestToken(newToken(null)))
        } else {
            unauthorised()
        }
    }

    route("GET", "/api/publication/freecaster/([^/]+)") { request ->
        data("freecaster.json").jsonObject[request.params[0]]?.let { ok(it) } ?: notFound()
    }

    // Placeholder art for every image the data names: a plain square, its colour taken from the name.
    route("GET", "/images/([^/]+)\\.png") { request ->
        val image = BufferedImage(IMAGE_SIZE, IMAGE_SIZE, BufferedImage.TYPE_INT_RGB)
        val colour = 0x808080 or (request.params[0].hashCode() and 0x7F7F7F)
        for (x in 0 until IMAGE_SIZE) for (y in 0 until IMAGE_SIZE) image.setRGB(x, y, colour)
        val png = ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
        StandInServer.Response(200, png, "image/png")
    }
}

private const val IMAGE_SIZE = 64

private fun guestToken(token: String) = buildJsonObject {
    put("slas_access_token", token)
    put("usid", token)
}
