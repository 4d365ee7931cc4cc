/*
 * Turns JSON model descriptions into resolved uris, transform matrices and loaded model bytes.
 * parseCommonDescriptionJson reads one entry's model uri, name, hidden flag and
 * translation/rotation/scale, combines them into a T*R*S matrix, and reads the whole model file
 * into a ByteBuffer. extractAccessorySources looks up a named model's object and parses its
 * "apparel" array under a fixed -90° pitch parent. It then parses the "occluders" array with the
 * first apparel entry's transform as parent, returning apparel before occluders. Entry parsers
 * arrive as functions of a parent transform, so the occluder parent can be chosen after the
 * apparel list exists.
 */
package io.dorvilin.vykingtracker

import android.content.Context
import android.net.Uri
import android.os.Looper
import androidx.annotation.Keep
import com.google.android.filament.utils.Float3
import com.google.android.filament.utils.Mat4
import com.google.android.filament.utils.rotation
import com.google.android.filament.utils.scale
import com.google.android.filament.utils.translation
import java.nio.ByteBuffer
import java.util.regex.Pattern
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import unnamed.ApparelSourceParser
import unnamed.LoadHelper
import unnamed.OccluderSourceParser

/**
 * All fields are read-only; context is only used to open uris through LoadHelper and
 * UriJsonLoader, so one instance can serve repeated calls.
 */
@Keep
class DorvilinDescriptionJsonParser (
    @JvmField val context: Context
) {

    /**
     * Produces labels such as "io.dorvilin.vykingtracker.DorvilinDescriptionJsonParser.getUri"
     * from a function name.
     */
    private val tag = object : (String) -> String {
        override fun invoke(funName: String) = "${this@DorvilinDescriptionJsonParser.javaClass.name}.$funName"
    }

    /**
     * transform already includes scalingFactor and the radian-to-degree conversion, and
     * modelResource holds the complete file contents.
     */
    data class CommonDescriptionProperties(
        val name: String,
        val isHidden: Boolean,
        val transform: Mat4,
        val uri: Uri,
        val modelResource: ModelResource
    )

    fun parseCommonDescriptionJson(json: JSONObject, baseUri: Uri): CommonDescriptionProperties {
        /**
         * When both keys are present "glb_uri" wins because it is checked first; with neither,
         * JSONException is thrown before any other field is read.
         */
        val modelFormatType = when {
            json.has("glb_uri") -> ModelResource.Type.GLB
            json.has("gltf_uri") -> ModelResource.Type.GLTF
            else -> null
        } ?: throw JSONException("No supported model types found.")

        val uri = when (modelFormatType) {
            ModelResource.Type.GLTF -> getUri(json, baseUri.toString(), "gltf_uri")
            ModelResource.Type.GLB -> getUri(json, baseUri.toString(), "glb_uri")
            else -> throw JSONException("No supported model types found.")
        }

        /**
         * Strips every leading and trailing char up to U+0020, covering spaces and control
         * characters; a missing key throws JSONException.
         */
        val name = json.getString("name").trim { it <= ' ' }

        val isHidden = json.getBoolean("hidden")

        /**
         * Only the first three array elements are read; extra elements are ignored and fewer than
         * three throw JSONException.
         */
        val translationJson = json.getJSONArray("translation").toFloat3()
        val rotationJson = json.getJSONArray("rotation").toFloat3()

        val scalesJson = json.getJSONArray("scale").toFloat3()

        /**
         * scalingFactor scales translation and scale but not rotation, e.g. translation [10,0,0]
         * with factor 0.01 becomes an offset of 0.1.
         */
        val transform = Mat4.trs(
            translationJson,
            rotationJson,
            scalesJson,
            json.getDouble("scalingFactor").toFloat()
        )

        /**
         * Blocking read of the whole model into memory; use closes the stream even if readBytes
         * throws.
         */
        val inputStream = LoadHelper.fromUri(context, uri).call()
        val byteBuffer = inputStream.use { ByteBuffer.wrap(it.readBytes()) }
        val modelResource = ModelResource(modelFormatType, byteBuffer)

        return CommonDescriptionProperties(
            name, isHidden = isHidden,
            transform, uri, modelResource
        )
    }

    /**
     * Extract all accessory declarations for a named model at the provided uri.
     */
    fun extractAccessorySources(forName: String, fromUri: Uri): List<DorvilinAccessorySource> {

        val tag = tag("extractAccessorySources")

        // This logic should never be inside the UI Threads Loop
        if ( Looper.getMainLooper().thread == Thread.currentThread() ) {
            throw IllegalStateException("DorvilinDescriptionJsonParser parse must not be called from the Main thread.")
        }

        // The full JSON document is read and parsed synchronously before any accessory is built.
        val json = UriJsonLoader.invoke(context, fromUri)
        return extractAccessorySources(json, forName,
            getApparelParserBuilder(fromUri),
            getOccluderParserBuilder(fromUri)
        )
    }

    /**
     * Works like the uri overload but skips loading; usingUri is only passed to the parser
     * builders.
     */
    fun extractAccessorySources(forName: String, fromJson: JSONObject, usingUri: Uri): List<DorvilinAccessorySource> {
        val tag = tag("extractAccessorySources")
        val arguments = "(forName: $forName, fromJson, usingUri)"

        // This logic should never be inside the UI Threads Loop
        if ( Looper.getMainLooper().thread == Thread.currentThread() ) {
            throw IllegalStateException("DorvilinDescriptionJsonParser parse must not be called from the Main thread.")
        }

        return extractAccessorySources(fromJson, forName,
            getApparelParserBuilder(usingUri),
            getOccluderParserBuilder(usingUri)
        )
    }

    private fun extractAccessorySources(
        json: JSONObject,
        name: String,
        createAppareSourceParser: (Mat4) -> (JSONObject) -> DorvilinAccessorySource,
        createOccluderSourceParser: (Mat4) -> (JSONObject) -> DorvilinAccessorySource,
    ): List<DorvilinAccessorySource> {
        /**
         * Provided the model name lookup the object that holds the "apparel"
         * and "occluders" arrays for that model
         */
        val accessories = json.getJSONObject(name)

        // -90 degrees about the x axis, used as the parent transform of the apparel entries
        val pitchCorrectionMatrix = rotation(Float3(1f, 0f, 0f), -90f)

        // Apparel must be parsed first because its first entry's transform becomes the occluders'
        // parent; with no apparel, occluders get an identity parent and so no pitch correction.
        val apparelEntries = buildSourceListOfType(accessories, "apparel", createAppareSourceParser(pitchCorrectionMatrix))
        val parentTransform = if( apparelEntries.isNotEmpty() ) {
            apparelEntries.first().transform
        } else {
            Mat4.identity()
        }
        // Both arrays must exist on the model object, even if empty, or getJSONArray throws
        // JSONException.
        val occluderEntries = buildSourceListOfType(accessories, "occluders", createOccluderSourceParser(parentTransform))
        // All the children of this have to use the first child's transformation as their parent!

        return listOf(
            apparelEntries,
            occluderEntries
        ).flatten()
    }

    /**
     * Maps each object of the named array through the parser in array order; an empty array yields
     * an empty list.
     */
    private fun buildSourceListOfType(
        json: JSONObject,
        type: String,
        createAccessorySource: (JSONObject) -> DorvilinAccessorySource
    ): List<DorvilinAccessorySource> {
        val accessories = json.getJSONArray(type)
        return (0 until (json.getJSONArray(type).length())).map {
            createAccessorySource(accessories.getJSONObject(it))
        }
    }

    /**
     * Curried builder: given a parent transform it yields the per-entry parser consumed by
     * buildSourceListOfType.
     */
    private fun getOccluderParserBuilder(baseUri: Uri): (Mat4) -> (JSONObject) -> DorvilinAccessorySource {
        return object : (Mat4) -> (JSONObject) -> DorvilinAccessorySource {
            override fun invoke(parentTransform: Mat4): (JSONObject) -> DorvilinAccessorySource {
                return OccluderSourceParser(this, parentTransform)
            }
        }
    }

    private fun getApparelParserBuilder(baseUri: Uri): (Mat4) -> (JSONObject) -> DorvilinAccessorySource {
        return object : (Mat4) -> (JSONObject) -> DorvilinAccessorySource {
            override fun invoke(parentTransform: Mat4): (JSONObject) -> DorvilinAccessorySource {
                return ApparelSourceParser(this, parentTransform)
            }
        }
    }

    /**
     * Resolves a reference against the description's location: base "a/b/desc.json" with
     * "shoe.glb" gives "a/b/shoe.glb", while a uri with a scheme is returned unchanged.
     */
    private fun getUri(json: JSONObject, baseUri: String, name: String): Uri {
        val rawUri = Uri.parse(json.getString(name))

        // group(1) is the base uri up to and including its last '/'
        val pattern = Pattern.compile("(.+/)(.+)")
        // If the base ends in '/', the second group must stay non-empty, so group(1) stops at the
        // previous '/'; a base with no '/' fails to match and the raw uri is kept.
        val matcher = pattern.matcher(baseUri)

        // A relative uri is resolved against the directory part of the base uri.
        val shouldTransformAsNormalizedRelative = matcher.matches() && rawUri.isRelative
        return if (shouldTransformAsNormalizedRelative) {
            Uri.parse("${matcher.group(1) ?: ""}$rawUri")
        } else {
            rawUri
        }
    }

    /**
     * Going through toString accepts both numbers and numeric strings; a non-numeric element
     * throws NumberFormatException.
     */
    private fun JSONArray.toFloat3(): Float3 {
        val valuesArray = this
        return Float3(
            valuesArray.get(0).toString().toFloat(),
            valuesArray.get(1).toString().toFloat(),
            valuesArray.get(2).toString().toFloat()
        )
    }

    /**
     * This takes a translation vector, a rotation vector (radians) and a scale vector and
     * creates a single transformation matrix. Translation and scale are multiplied by scalingFactor.
     */
    private fun Mat4.Companion.trs(
        translationJson: Float3,
        rotationJson: Float3,
        scalesJson: Float3,
        scalingFactor: Float = 1f
    ): Mat4 {
        // Example: translation (1,2,3) with factor 2 gives (2,4,6); rotation 1.5707964 rad times
        // 57.295776 gives about 90 degrees.
        val translationHardCopy = Float3(
            translationJson.x * scalingFactor,
            translationJson.y * scalingFactor,
            translationJson.z * scalingFactor
        )
        // radians to degrees
        val rotationHardCopy = Float3(
            rotationJson.x * 57.295776f,
            rotationJson.y * 57.295776f,
            rotationJson.z * 57.295776f
        )
        // The same factor is applied to every axis, so scale [1,1,1] with factor 0.01 becomes 0.01
        // on each.
        val scalesHardCopy = Float3(
            scalesJson.x * scalingFactor,
            scalesJson.y * scalingFactor,
            scalesJson.z * scalingFactor
        )

        // T * R * S
        val transform =
            translation(translationHardCopy) * EulerToMat4(rotationHardCopy) * scale(scalesHardCopy)

        // Applied to a point, scale acts first, then rotation, then translation.
        return transform
    }

}
