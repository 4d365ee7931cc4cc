/*
 * Stand-in for the app's servers (see StandInServer): an account's status, registration with the
 * code of its e-mail, and the forgotten password's reset code. The e-mails are not sent: the
 * stand-in prints each code on its console ("Stand-in mail to <login>: code <code>").
 */
package com.lanteren.standin

import com.lanteren.standin.AccountHttp.USER_API
import com.lanteren.standin.AccountHttp.accountFor
import com.lanteren.standin.AccountHttp.accounts
import com.lanteren.standin.AccountHttp.errorAnswer
import com.lanteren.standin.AccountHttp.jsonBody
import com.lanteren.standin.AccountHttp.text
import com.lanteren.standin.StandInServer.Companion.noContent
import com.lanteren.standin.StandInServer.Companion.ok
import java.security.SecureRandom
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

internal fun StandInServer.accountSignUpRoutes() {
    /** A registration waiting for its code: its initiate body and the code e-mailed. */
    class Registration(val body: JsonObject, val code: String)
    val registrations = ConcurrentHashMap<String, Registration>()
    /** The reset codes e-mailed, by login (lower case). */
    val resetCodes = ConcurrentHashMap<String, String>()
    val random = SecureRandom()

    fun mail(login: String): String = "%06d".format(random.nextInt(1_000_000)).also { println("Stand-in mail to $login: code $it") }

    route("GET", "${USER_API}account/status") { request ->
        ok(buildJsonObject { put("status", if (accountFor(request.query["login"]) != null) "activated" else "unknown") })
    }

    route("POST", "${USER_API}authentication/registration/initiate") { request ->
        val body = request.jsonBody()
        val login = (body?.get("credentials") as? JsonObject)?.text("login")
        when {
            body == null || login.isNullOrBlank() -> errorAnswer(400, "register_invalid_email_address", "An e-mail address is expected.")
            accountFor(login) != null -> errorAnswer(409, "register_user_already_exist", "An account already exists for this e-mail address.")
            else -> {
                val identifier = UUID.randomUUID().toString()
                registrations[identifier] = Registration(body, mail(login))
                ok(buildJsonObject { put("registrationIdentifier", identifier) })
            }
        }
    }

    // The right code creates the account from its registration and signs it in.
    route("POST", "${USER_API}authentication/registration/validate") { request ->
        val body = request.jsonBody()
        val registration = body?.text("registrationIdentifier")?.let { registrations[it] }
        if (registration == null || body.text("verificationCode") != registration.code) {
            return@route errorAnswer(400, "register_invalid_otp", "The code is wrong.")
        }
        registrations.remove(body.text("registrationIdentifier"))
        val account = AccountRecord(newAccount(registration.body))
        if (accountFor(account.email) != null) return@route errorAnswer(409, "register_user_already_exist", "An account already exists for this e-mail address.")
        accounts += account
        ok(session(account))
    }

    route("POST", "${USER_API}authentication/forgot-password/initiate") { request ->
        val login = request.jsonBody()?.text("login")
        accountFor(login)?.let { resetCodes[it.email.lowercase()] = mail(it.email) }
        noContent()
    }

    // The right code sets the new password and signs the account in; a blank or unchanged password is refused.
    route("POST", "${USER_API}authentication/forgot-password/validate") { request ->
        val body = request.jsonBody()
        val account = accountFor(body?.text("login"))
        val password = body?.text("newPassword")
        if (account == null || resetCodes[account.email.lowercase()] != body?.text("verificationCode")) {
            return@route errorAnswer(400, "forgotpassword_invalid_otp", "The code is wrong.")
        }
        if (password.isNullOrBlank() || password == account.password) {
            return@route errorAnswer(400, "forgotpassword_password_policy_check_failure", "This password can't be used.")
        }
        resetCodes.remove(account.email.lowercase())
        account.password = password
        ok(session(account))
    }
}

/** The account (as account-user.json holds one) made of a registration's initiate body (RegisterInitiateBodyDto). */
private fun newAccount(registration: JsonObject): JsonObject {
    val user = registration.getValue("userInformation").jsonObject
    val credentials = registration.getValue("credentials").jsonObject
    val consents = registration["consents"] as? JsonObject
    val id = "001" + UUID.randomUUID().toString().replace("-", "").take(12)
    val login = credentials.text("login").orEmpty()
    return buildJsonObject {
        put("email", login)
        put("password", credentials.text("password").orEmpty())
        put("profile", buildJsonObject {
            put("identifier", id)
            put("identifierType", "salesforce")
            put("login", login)
            put("email", login)
            put("firstName", user.text("firstName"))
            put("lastName", user.text("lastName"))
            user.text("firstName2")?.let { put("firstName2", it) }
            user.text("lastName2")?.let { put("lastName2", it) }
            put("civilityCode", user.text("civility"))
            put("contactId", id)
            put("accountId", id)
            put("phoneNumbers", JsonArray(listOfNotNull(user["mobilePhone"] as? JsonObject)))
            put("initials", listOfNotNull(user.text("firstName"), user.text("lastName")).joinToString("") { it.take(1) })
        })
        put("consents", buildJsonObject { (consents?.get("marketing") as? JsonObject)?.let { put("marketing", it) } })
        put("addresses", buildJsonObject { put("items", buildJsonArray { }) })
        put("passEligible", false)
        put("exclusiveSales", buildJsonObject { put("categoryLinks", buildJsonArray { }) })
        put("watches", buildJsonArray { })
    }
}
