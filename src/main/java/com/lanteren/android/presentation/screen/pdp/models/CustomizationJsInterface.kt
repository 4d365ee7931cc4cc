/*
 * Bridges a customization web page to native code through methods the page can call from
 * JavaScript. Item actions arrive as JSON and are forwarded as a recipe id and sku. Both save
 * methods Base64-encode the raw message text and pass it to the same onCustomizationSaved
 * callback. Null input and input that fails to parse never reach the callback.
 */
package com.lanteren.android.presentation.screen.pdp.models

import android.util.Base64
import android.webkit.JavascriptInterface

import kotlin.text.Charsets

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

@Suppress("unused")
class CustomizationJsInterface(
    val callback: CustomizationCallback,
    private val json: Json
) {
    @JavascriptInterface
    fun handleItemAction(messageJson: String?) {
        if(messageJson != null) {
            try {
                // Expects a body shaped like {"message":{"recipeId":...,"sku":...}}; invalid JSON
                // or a non-object body throws and is swallowed below.
                val jsonObject = json.decodeFromString<JsonElement>(messageJson).jsonObject
                val message = jsonObject["message"]?.jsonObject
                val recipeId = message?.get("recipeId")?.jsonPrimitive?.content
                val sku = message?.get("sku")?.jsonPrimitive?.content
                // A message missing either field is dropped without calling the callback.
                if(recipeId != null && sku != null) {
                    callback.onItemAction(recipeId, sku)
                }
            } catch (e: Exception) {
                // Malformed messages from the page are ignored
            }
        }
    }

    @JavascriptInterface
    fun engravingSaved(message: String?) {
        if(message != null) {
            try {
                // Base64.DEFAULT wraps its output with line breaks, so long messages reach the
                // callback as multi-line text.
                val base64 = Base64.encodeToString(message.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
                callback.onCustomizationSaved(base64)
            } catch (e: Exception) {
                // Failures are ignored
            }
        }
    }

    @JavascriptInterface
    fun hotstampingSaved(message: String?) {
        if(message != null) {
            try {
                val base64 = Base64.encodeToString(message.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
                callback.onCustomizationSaved(base64)
            } catch (e: Exception) {
                // Failures are ignored
            }
        }
    }
}
