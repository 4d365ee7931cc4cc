/*
 * Stand-in for the app's servers (see StandInServer): sign-in, profile, consents, addresses, pass,
 * orders, repairs, appointments, stores, certificates and connected objects.
 */
package com.lanteren.standin

import com.lanteren.standin.AccountHttp.USER_API
import com.lanteren.standin.AccountHttp.accountFor
import com.lanteren.standin.AccountHttp.accounts
import com.lanteren.standin.AccountHttp.accountRoute
import com.lanteren.standin.AccountHttp.errorAnswer
import com.lanteren.standin.AccountHttp.jsonBody
import com.lanteren.standin.AccountHttp.records
import com.lanteren.standin.AccountHttp.text
import com.lanteren.standin.AccountHttp.withFields
import com.lanteren.standin.StandInServer.Companion.json
import com.lanteren.standin.StandInServer.Companion.noContent
import com.lanteren.standin.StandInServer.Companion.ok
import com.lanteren.standin.StandInServer.Companion.unauthorised
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.Collections
import java.util.UUID
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.imageio.ImageIO
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/**
 * An account, the one of account-user.json or one registered through the app (its e-mail,
 * password, profile, consents, addresses, pass, exclusive sales and watches), with what the app
 * changes in it, kept in memory.
 */
internal class AccountRecord(user: JsonObject) {
    val email = user.getValue("email").jsonPrimitive.content
    var password = user.getValue("password").jsonPrimitive.content
    var profile = user.getValue("profile").jsonObject
    var consents = user.getValue("consents").jsonObject
    val addresses = user.getValue("addresses").jsonObject.getValue("items").jsonArray.map { it.jsonObject }.toMutableList()
    val passEligible = user.getValue("passEligible").jsonPrimitive.content.toBoolean()
    val exclusiveSales = user.getValue("exclusiveSales")
    var watches = user.getValue("watches").jsonArray

    /** A signed-in session's refresh token to its access token. */
    val refreshTokens = ConcurrentHashMap<String, String>()
}

/** What the account's routes share: the user API's path, the token check and the answers the app reads. */
internal object AccountHttp {
    const val USER_API = "/api/user/"

    fun JsonObject.text(key: String): String? = this[key]?.takeIf { it !is JsonNull }?.jsonPrimitive?.contentOrNull

    /** The request's JSON body as an object, or null when it is none. */
    fun StandInServer.Request.jsonBody(): JsonObject? = runCatching { json.parseToJsonElement(body).jsonObject }.getOrNull()

    /** The object with [fields] set; a value is a JSON element, a string, a boolean or null. */
    fun JsonObject.withFields(vararg fields: Pair<String, Any?>) = JsonObject(
        this + fields.map { (key, value) ->
            key to when (value) {
                is JsonElement -> value
                is Boolean -> JsonPrimitive(value)
                else -> JsonPrimitive(value as String?)
            }
        },
    )

    /** The answer of a call that tells whether it succeeded, with the [message] it gives. */
    fun successAnswer(success: Boolean, message: String? = null, status: Int = 200) =
        ok(buildJsonObject { put("success", success); message?.let { put("message", it) } }, status)

    /** [records] and their count as Salesforce's query answers them; the wardrobing APIs also give the count as [hits]. */
    fun records(records: List<JsonElement>, hits: Boolean = false) =
        ok(buildJsonObject { put("totalSize", records.size); if (hits) put("hits", records.size); put("records", JsonArray(records)) })

    /** An error answer as the app reads it (its ErrorDto): one error with its code and message. */
    fun errorAnswer(status: Int, code: String, message: String) = ok(
        buildJsonObject {
            put("errors", buildJsonArray {
                add(buildJsonObject { put("errorCode", code); put("message", message); put("scope", JsonNull) })
            })
        },
        status,
    )

    private val accountsOf = Collections.synchronizedMap(WeakHashMap<StandInServer, MutableList<AccountRecord>>())

    /** The server's accounts: the one of account-user.json, then those registered through the app. */
    val StandInServer.accounts: MutableList<AccountRecord>
        get() = accountsOf.getOrPut(this) { CopyOnWriteArrayList(listOf(AccountRecord(data("account-user.json").jsonObject))) }

    fun StandInServer.accountFor(email: String?): AccountRecord? = accounts.firstOrNull { it.email.equals(email, ignoreCase = true) }

    /** Each account's own copy of the data file [name], by e-mail, made at first use: the file for account-user.json's account, its lists empty for any other. */
    class OwnCopies<T : Any>(private val server: StandInServer, private val name: String, private val copy: (JsonElement) -> T) : ConcurrentHashMap<String, T>() {
        operator fun get(account: AccountRecord): T = getOrPut(account.email) {
            copy(server.data(name).let { if (account === server.accounts.first()) it else if (it is JsonObject) JsonObject(it.mapValues { JsonArray(emptyList()) }) else JsonArray(emptyList()) })
        }

        fun all() = server.accounts.map { get(it) }
    }

    /**
     * The e-mail of the account whose access token the request carries: the user API takes it in the
     * sfid_access_token header, the care services API in accessToken, Salesforce as a bearer token.
     * A guest's token (slas_access_token only) or none gives null.
     */
    fun StandInServer.signedInEmail(request: StandInServer.Request): String? =
        accountOf(request) ?: request.header("accessToken")?.takeIf(String::isNotBlank)?.let { tokens[it] }

    /** Registers a route that only a signed-in account (the given one or a registered one) may call; anyone else gets 401. */
    fun StandInServer.accountRoute(
        account: () -> AccountRecord,
        method: String,
        pattern: String,
        handler: (StandInServer.Request, AccountRecord) -> StandInServer.Response,
    ) = route(method, pattern) { request ->
        val email = signedInEmail(request)
        val signedIn = account().takeIf { it.email.equals(email, ignoreCase = true) } ?: accountFor(email)
        if (signedIn != null) {
            synchronized(signedIn) { handler(request, signedIn) }
        } else {
            unauthorised()
        }
    }
}

/** The tokens of a new session of [account]: the access token serves as the SFID, SLAS and SOT token. */
internal fun StandInServer.session(account: AccountRecord): JsonObject {
    val access = newToken(account.email)
    val refresh = UUID.randomUUID().toString()
    account.refreshTokens[refresh] = access
    return buildJsonObject {
        put("sfid_access_token", access)
        put("sfid_refresh_token", refresh)
        put("slas_access_token", access)
        put("sfid_user_identifier", account.profile.text("identifier"))
        put("sot_token", access)
    }
}

internal fun StandInServer.accountRoutes() {
    val account by lazy { accounts.first() }
    val signedIn = { account }

    route("POST", "${USER_API}authentication/login/native") { request ->
        val body = request.jsonBody()
        val known = accountFor(body?.text("login"))?.takeIf { it.password == body?.text("password") }
        if (known != null) {
            ok(session(known))
        } else {
            errorAnswer(401, "custom_error_invalid_password", "The e-mail address or the password is wrong.")
        }
    }
    route("PUT", "${USER_API}authentication/refresh") { request ->
        val refresh = request.jsonBody()?.text("sfid_refresh_token")
        val known = accounts.firstOrNull { refresh != null && it.refreshTokens.containsKey(refresh) }
        val access = known?.refreshTokens?.remove(refresh)
        if (access == null || tokens.remove(access) == null) unauthorised() else ok(session(known))
    }
    route("POST", "${USER_API}authentication/logout") { request ->
        val access = request.header("sfid_access_token")
        if (access != null && tokens.remove(access) != null) {
            accounts.forEach { it.refreshTokens.values.remove(access) }
        }
        noContent()
    }

    accountRoute(signedIn, "GET", "${USER_API}v3/profile") { _, it -> ok(it.profile) }
    accountRoute(signedIn, "PUT", "${USER_API}profile") { request, it ->
        val update = request.jsonBody() ?: return@accountRoute errorAnswer(400, "invalid_body", "A profile is expected.")
        val changes = update.filterKeys { key -> key in PROFILE_UPDATE_KEYS }.filterValues { value -> value != JsonNull }
        it.profile = JsonObject(it.profile + changes)
        noContent()
    }
    accountRoute(signedIn, "GET", "${USER_API}addresses") { _, it -> ok(buildJsonObject { put("items", JsonArray(it.addresses)) }) }
    // A new address (AddressCreationDto) gets an identifier; a new main address takes the place of the former one.
    accountRoute(signedIn, "POST", "${USER_API}addresses") { request, it ->
        val creation = request.jsonBody() ?: return@accountRoute errorAnswer(400, "invalid_body", "An address is expected.")
        it.saveAddress(creation, "ADDR-${UUID.randomUUID().toString().take(8)}")
        noContent()
    }
    accountRoute(signedIn, "PUT", "${USER_API}addresses/([^/]+)") { request, it ->
        val creation = request.jsonBody() ?: return@accountRoute errorAnswer(400, "invalid_body", "An address is expected.")
        if (it.addresses.none { address -> address.text("identifier") == request.params[0] }) return@accountRoute StandInServer.notFound()
        it.saveAddress(creation, request.params[0])
        noContent()
    }
    accountRoute(signedIn, "DELETE", "${USER_API}addresses/([^/]+)") { request, it ->
        if (it.addresses.removeIf { address -> address.text("identifier") == request.params[0] }) noContent() else StandInServer.notFound()
    }
    accountRoute(signedIn, "GET", "${USER_API}account/consents") { _, it -> ok(it.consents) }
    accountRoute(signedIn, "PATCH", "${USER_API}v2/account/consents") { request, it ->
        val patch = request.jsonBody() ?: return@accountRoute errorAnswer(400, "invalid_body", "Consents are expected.")
        it.consents = JsonObject(
            it.consents + listOf("kisa", "marketing").mapNotNull { group ->
                val changes = (patch[group] as? JsonObject)?.filterValues { value -> value != JsonNull } ?: return@mapNotNull null
                val current = it.consents[group] as? JsonObject
                    ?: if (group == "kisa") KISA_UNANSWERED else JsonObject(emptyMap())
                group to JsonObject(current + changes)
            },
        )
        noContent()
    }

    accountOrderRoutes(signedIn)

    accountRoute(signedIn, "GET", "${USER_API}lvpass/eligibility") { request, it ->
        // The pass belongs to the account the sf_user_id header names.
        if (request.header("sf_user_id") != it.profile.text("accountId")) {
            StandInServer.forbidden()
        } else {
            ok(buildJsonObject { put("isLVPassEligible", it.passEligible) })
        }
    }
    // The pass as the app reads it: a multipart answer whose cardTwoDimensional part is the QR code of the account's pass.
    accountRoute(signedIn, "GET", "${USER_API}lvpass") { request, it ->
        if (request.header("sf_user_id") != it.profile.text("accountId") || !it.passEligible) return@accountRoute StandInServer.forbidden()
        val boundary = UUID.randomUUID().toString()
        val part = "--$boundary\r\nContent-Disposition: form-data; name=\"cardTwoDimensional\"\r\nContent-Type: image/png\r\n\r\n"
        val body = part.encodeToByteArray() + qrCode("LVPASS:${it.profile.text("accountId")}") + "\r\n--$boundary--\r\n".encodeToByteArray()
        StandInServer.Response(200, body, "multipart/mixed; boundary=$boundary")
    }
    accountRoute(signedIn, "GET", "${USER_API}account/exclusive-sales") { _, it -> ok(it.exclusiveSales) }

    accountCertificateRoutes(signedIn)
    accountWardrobingRoutes(signedIn)

    // The Salesforce query of the user's watches (assets of type Watch, versions 1 and 2).
    accountRoute(signedIn, "GET", "/salesforce/services/data/v[0-9.]+/query/?") { request, it ->
        val query = request.query["q"].orEmpty().replace(Regex("\\s+"), " ")
        if (!query.startsWith("SELECT ") || " FROM Asset WHERE Type__c = 'Watch'" !in query) {
            return@accountRoute ok("""[{"message":"Unsupported query","errorCode":"MALFORMED_QUERY"}]""", 400)
        }
        val versions = Regex("WatchVersion__c = '(\\d+)'").findAll(query).map { match -> match.groupValues[1] }.toSet()
        records(it.watches.filter { watch -> versions.isEmpty() || watch.jsonObject.text("WatchVersion__c") in versions })
    }

    accountRepairRoutes(signedIn, accountAppointmentRoutes(signedIn))
    connectedRoutes(signedIn)
    accountSignUpRoutes()
}

/** Stores [creation] (an AddressCreationDto) as the address [identifier] in the form the address book reads (AddressDto). */
private fun AccountRecord.saveAddress(creation: JsonObject, identifier: String) {
    val isMain = creation["mainAddress"]?.jsonPrimitive?.contentOrNull.toBoolean()
    val address = JsonObject(creation - "mainAddress").withFields("identifier" to identifier, "isMain" to isMain)
    if (isMain) addresses.replaceAll { it.withFields("isMain" to false) }
    val index = addresses.indexOfFirst { it.text("identifier") == identifier }
    if (index < 0) addresses += address else addresses[index] = address
}

/** A PNG of the QR code of [text]. */
private fun qrCode(text: String): ByteArray {
    val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 256, 256)
    val image = BufferedImage(matrix.width, matrix.height, BufferedImage.TYPE_INT_RGB)
    for (x in 0 until matrix.width) for (y in 0 until matrix.height) image.setRGB(x, y, if (matrix[x, y]) 0x000000 else 0xFFFFFF)
    return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
}

/** What the profile update (ProfileUpdateTwistDto) may change. */
private val PROFILE_UPDATE_KEYS = setOf(
    "login", "firstName", "lastName", "firstName2", "lastName2", "civilityCode", "email", "vatCode", "branchID", "phoneNumbers",
)

/** KISA consents never answered, the base a first KISA update is laid on. */
private val KISA_UNANSWERED = json.parseToJsonElement(
    """{"newsletterPersonalData":null,"storeAppointmentPersonalData":null,"lvTermsAndUseConsent":false,
    "mainPersonalDataConsent":false,"additionalPersonalDataConsent":false,"thirdPartiesPersonalDataConsent":false,
    "promotionPersonalDataConsent":false,"requiredAgeConsent":false}""",
).jsonObject
