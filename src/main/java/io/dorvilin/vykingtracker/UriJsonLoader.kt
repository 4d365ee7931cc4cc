/*
 * Loads a JSON object from any uri LoadHelper can open, reading all of the text into memory before
 * parsing.
 */
package io.dorvilin.vykingtracker

import android.content.Context
import android.net.Uri
import java.io.BufferedReader
import java.io.InputStreamReader
import org.json.JSONObject
import unnamed.LoadHelper

object UriJsonLoader
    : (Context, Uri) -> JSONObject {
    override fun invoke(context: Context, uri: Uri): JSONObject {

        // Text is rebuilt line by line, adding '\n' after every line, and use closes the reader.
        val content = BufferedReader(InputStreamReader(LoadHelper.fromUri(context, uri).call())).use {
            val res = StringBuilder()
            while (true) {
                val tmp = it.readLine() ?: break
                res.append(tmp).append('\n')
            }
            res.toString()
        }
        // Text that is not a JSON object throws JSONException.
        return JSONObject(content)
    }
}
