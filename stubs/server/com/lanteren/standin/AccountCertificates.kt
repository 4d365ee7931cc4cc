/*
 * Stand-in for the app's servers (see StandInServer): the account's product certificates, from
 * account-certificates.json (an account registered through the app has none). A certificate found
 * by its product's name; a diamond stone's detail page, opened with the session's refresh token; a
 * transfer takes a certificate out of the list until its identifier and the keyword it was sent
 * with add it back to an account, as they add the certificates of
 * account-certificates-to-claim.json (by the buyer's name). Kept in memory.
 */
package com.lanteren.standin

import com.lanteren.standin.AccountHttp.OwnCopies
import com.lanteren.standin.AccountHttp.USER_API
import com.lanteren.standin.AccountHttp.accountRoute
import com.lanteren.standin.AccountHttp.errorAnswer
import com.lanteren.standin.AccountHttp.jsonBody
import com.lanteren.standin.AccountHttp.text
import com.lanteren.standin.StandInServer.Companion.noContent
import com.lanteren.standin.StandInServer.Companion.notFound
import com.lanteren.standin.StandInServer.Companion.ok
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

internal fun StandInServer.accountCertificateRoutes(account: () -> AccountRecord) {
    val certificatesOf = OwnCopies(this, "account-certificates.json") { CopyOnWriteArrayList(it.jsonArray.map { it.jsonObject }) }
    fun AccountRecord.certificates() = certificatesOf[this]
    // The certificates sent away or not yet claimed, by the keyword the recipient claims them with.
    val transferred by lazy {
        ConcurrentHashMap(data("account-certificates-to-claim.json").jsonObject.mapValues { (_, sent) -> CopyOnWriteArrayList(sent.jsonArray.map { it.jsonObject }) })
    }

    fun JsonObject.productName() = (this["product"] as? JsonObject)?.text("name").orEmpty()

    accountRoute(account, "GET", "${USER_API}certificates") { _, it -> ok(JsonArray(it.certificates())) }
    accountRoute(account, "GET", "${USER_API}certificates/([^/]+)") { request, owner ->
        ok(JsonArray(owner.certificates().filter { it.productName().contains(request.params[0], ignoreCase = true) }))
    }

    // A certificate's document (its pdfURL), opened outside the app with no token: a page of the certificate's data.
    route("GET", "/certificates-api/pdf/([^/]+)") { request ->
        val certificate = certificatesOf.all().flatten().firstOrNull { it.text("identifier") == request.params[0] } ?: return@route notFound()
        val data = (certificate["data"] as? JsonObject).orEmpty().filter { (key, value) -> key != "pdfURL" && value is JsonPrimitive }
        val lines = listOf("Certificate ${request.params[0]}: ${certificate.productName()}", "Acquired: ${certificate.text("acquiredDate")}") +
            data.map { (key, value) -> "$key: ${value.jsonPrimitive.content}" }
        StandInServer.Response(200, pdf(lines), "application/pdf")
    }

    // A stone's detail page, for the session the refresh token belongs to; the page reads the session cookie.
    accountRoute(account, "GET", "${USER_API}certificates/diamonds/([^/]+)") { request, it ->
        val refreshToken = request.header("sfid_refresh_token")
        val detailId = request.params[0]
        val owned = it.certificates().any { certificate ->
            (certificate["data"] as? JsonObject)?.get("stones")?.jsonArray.orEmpty().any { stone -> stone.jsonObject.text("detailIdentifier") == detailId }
        }
        when {
            refreshToken == null || !it.refreshTokens.containsKey(refreshToken) -> errorAnswer(403, "invalid_refresh_token", "The session is unknown.")
            !owned -> notFound()
            else -> ok(buildJsonObject {
                put("pageUrl", "${baseUrl}certificates-api/diamonds/$detailId")
                put("cookies", buildJsonArray {
                    add(buildJsonObject {
                        put("name", "certificate_session"); put("value", refreshToken); put("domain", "localhost")
                        put("path", "/certificates-api"); put("httpOnly", true); put("secure", false)
                    })
                })
            })
        }
    }

    // The certificate leaves the list; whoever has the keyword claims it.
    accountRoute(account, "PUT", "${USER_API}certificates/transfer") { request, owner ->
        val body = request.jsonBody()
        val identifier = (body?.get("certificate") as? JsonObject)?.text("identifier")
        val keyword = body?.text("keyword")
        val certificate = owner.certificates().firstOrNull { it.text("identifier") == identifier && it.text("status") == "unlocked" }
        when {
            keyword.isNullOrBlank() || (body.text("email").isNullOrBlank() && body.text("phoneNumber").isNullOrBlank()) ->
                errorAnswer(400, "invalid_body", "A keyword and the recipient's e-mail or phone number are expected.")
            certificate == null -> notFound()
            else -> {
                owner.certificates().remove(certificate)
                transferred.getOrPut(keyword) { CopyOnWriteArrayList() } += certificate
                noContent()
            }
        }
    }
    // A certificate is claimed with its identifier and the keyword it waits under.
    accountRoute(account, "PUT", "${USER_API}certificates/add") { request, owner ->
        val body = request.jsonBody()
        val sent = transferred[body?.text("keyword")?.trim()]
        val certificate = sent?.firstOrNull { it.text("identifier").equals(body?.text("identifier"), ignoreCase = true) } ?: return@accountRoute notFound()
        sent.remove(certificate)
        owner.certificates().add(certificate)
        noContent()
    }
}

/** A one-page PDF that writes [lines] one under the other (Helvetica, Latin-1). */
private fun pdf(lines: List<String>): ByteArray {
    val text = lines.withIndex().joinToString("\n") { (i, line) ->
        "BT /F1 12 Tf 72 ${740 - 18 * i} Td (${line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")}) Tj ET"
    }
    val objects = listOf(
        "<< /Type /Catalog /Pages 2 0 R >>",
        "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
        "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
        "<< /Length ${text.length} >>\nstream\n$text\nendstream",
        "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
    )
    val out = StringBuilder("%PDF-1.4\n")
    val offsets = objects.mapIndexed { i, body -> out.length.also { out.append("${i + 1} 0 obj\n$body\nendobj\n") } }
    val xref = out.length
    out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
    offsets.forEach { out.append("%010d 00000 n \n".format(it)) }
    out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
    return out.toString().toByteArray(Charsets.ISO_8859_1)
}
