/*
 * Reads and writes ApiProblem JSON, matching the eight keys by index through options and handing
 * each value to one of two nested adapters built once from the Moshi instance. fromJson keeps
 * values in locals and clears one mask bit per key seen. If all eight keys were seen it calls the
 * primary constructor; otherwise it uses the defaults constructor, found by reflection once and
 * cached in constructorRef. toJson writes all eight keys in the same order and refuses a null
 * value.
 */
package com.soldedor.android.core.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ApiProblemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ApiProblem>() {
    /**
     * selectName returns the position of a key in this list, or -1 for any other key, so this
     * order must match branches 0 to 7 in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("title", "detail", "errors", "error", "message", "maskedEmail", "fingerprint", "deviceName")

    /**
     * One nullable String adapter serves all seven string keys.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    private val nullableMapOfStringListOfStringAdapter: JsonAdapter<Map<String, List<String>>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Types.newParameterizedType(List::class.java, String::class.java)
            ),
            emptySet(),
            "errors"
        )

    /**
     * Volatile lets a constructor cached by one thread be seen by others; if two threads race,
     * both simply do the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<ApiProblem>? = null

    override fun fromJson(reader: JsonReader): ApiProblem? {
        var title: String? = null
        var detail: String? = null
        var errors: Map<String, List<String>>? = null
        var error: String? = null
        var message: String? = null
        var maskedEmail: String? = null
        var fingerprint: String? = null
        var deviceName: String? = null
        // Each bit set marks a property still missing, so its default applies
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    // For example, seeing "title" turns mask from -1 into 0xFFFFFFFE; a repeated
                    // key clears the same bit again and its last value wins.
                    mask = mask and 0b1.inv()
                }

                1 -> {
                    detail = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0b10.inv()
                }

                2 -> {
                    errors = nullableMapOfStringListOfStringAdapter.fromJson(reader)
                    mask = mask and 0b100.inv()
                }

                3 -> {
                    error = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0b1000.inv()
                }

                4 -> {
                    message = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0b10000.inv()
                }

                5 -> {
                    maskedEmail = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0b100000.inv()
                }

                6 -> {
                    fingerprint = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0b1000000.inv()
                }

                7 -> {
                    deviceName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0b10000000.inv()
                }

                -1 -> {
                    // Unknown keys are skipped with their whole value, so extra fields in a
                    // response do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFF00 is -1 with the low eight bits cleared, meaning every key appeared; if
        // "deviceName" is missing, bit 7 stays set, mask is 0xFFFFFF80 and the else branch runs.
        if (mask == 0xFFFFFF00.toInt()) {
            return ApiProblem(
                title = title,
                detail = detail,
                errors = errors,
                error = error,
                message = message,
                maskedEmail = maskedEmail,
                fingerprint = fingerprint,
                deviceName = deviceName,
            )
        } else {
            val localConstructor = constructorRef
            // The extra Int and marker parameters belong to Kotlin's defaults constructor, which
            // uses mask to pick the parameters that take their defaults.
            return (localConstructor ?: ApiProblem::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Map::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it })
                .newInstance(
                    title,
                    detail,
                    errors,
                    error,
                    message,
                    maskedEmail,
                    fingerprint,
                    deviceName,
                    mask,
                    null
                )
        }
    }

    override fun toJson(writer: JsonWriter, value: ApiProblem?) {
        if (value == null) {
            // Null is refused here; wrapping with nullSafe() lets null values be written.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each key is written even when its value is null; whether null entries reach the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("detail")
        nullableStringAdapter.toJson(writer, value.detail)
        writer.name("errors")
        nullableMapOfStringListOfStringAdapter.toJson(writer, value.errors)
        writer.name("error")
        nullableStringAdapter.toJson(writer, value.error)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("maskedEmail")
        nullableStringAdapter.toJson(writer, value.maskedEmail)
        writer.name("fingerprint")
        nullableStringAdapter.toJson(writer, value.fingerprint)
        writer.name("deviceName")
        nullableStringAdapter.toJson(writer, value.deviceName)
        writer.endObject()
    }

    /**
     * Reports only the target type; the 32 sets the builder's starting capacity.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ApiProblem")
        append(')')
    }
}
