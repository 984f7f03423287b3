/*
 * Converts AdSource to and from a JSON object, sharing one String adapter and one Int adapter
 * across the four properties. fromJson fills nullable locals while it scans keys and ignores keys
 * it does not know. After the scan it throws for any property that never appeared, then constructs
 * AdSource. toJson writes the properties in declaration order. status is neither written nor read,
 * so every parsed AdSource has status 4.
 */
package com.example.data.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AdSourceJsonAdapter(moshi: Moshi) : JsonAdapter<AdSource>() {
    /**
     * The indexes 0 to 3 follow this order and must stay in step with the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("adId", "adtype", "closeBtn", "weightRate")
    private val stringAdapter: JsonAdapter<String>
    private val intAdapter: JsonAdapter<Int>

    init {
        val stringAnnotations = emptySet<Annotation>()
        // One adapter serves both adId and adtype, because both are plain Strings with no
        // annotations.
        stringAdapter = moshi.adapter(String::class.java, stringAnnotations, "adId")

        val intAnnotations = emptySet<Annotation>()
        // This adapter is shared by closeBtn and weightRate. The primitive int class matches the
        // non-null Kotlin Int.
        intAdapter = moshi.adapter(Int::class.javaPrimitiveType!!, intAnnotations, "closeBtn")
    }

    public override fun toJson(writer: JsonWriter, value: AdSource?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("adId")
        stringAdapter.toJson(writer, value.adId)
        writer.name("adtype")
        stringAdapter.toJson(writer, value.adtype)
        writer.name("closeBtn")
        intAdapter.toJson(writer, value.closeBtn)
        writer.name("weightRate")
        intAdapter.toJson(writer, value.weightRate)
        writer.endObject()
    }

    @Suppress("UNNECESSARY_NOT_NULL_ASSERTION")
    public override fun fromJson(reader: JsonReader): AdSource {
        reader.beginObject()
        var adId: String? = null
        var adtype: String? = null
        var closeBtn: Int? = null
        var weightRate: Int? = null
        while (reader.hasNext()) {
            // selectName returns an index into options, or -1 for a name that is not listed.
            when (reader.selectName(options)) {
                0 -> {
                    adId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "adId", "adId", reader
                    )
                }
                1 -> {
                    adtype = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "adtype", "adtype", reader
                    )
                }
                2 -> {
                    // A JSON null for closeBtn throws unexpectedNull instead of being treated as
                    // absent.
                    closeBtn = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "closeBtn", "closeBtn", reader
                    )
                }
                3 -> {
                    weightRate = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "weightRate", "weightRate", reader
                    )
                }
                -1 -> {
                    // skipName and then skipValue drop an unrecognised key along with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Once the object is closed, any property that never appeared still has a null local and
        // is reported as missing here.
        if (adId == null) {
            throw Util.missingProperty("adId", "adId", reader)
        }
        if (adtype == null) {
            throw Util.missingProperty("adtype", "adtype", reader)
        }
        if (closeBtn == null) {
            throw Util.missingProperty("closeBtn", "closeBtn", reader)
        }
        if (weightRate == null) {
            throw Util.missingProperty("weightRate", "weightRate", reader)
        }
        // The null checks above already guarantee that these assertions succeed.
        return AdSource(adId!!, adtype!!, closeBtn!!.toInt(), weightRate!!.toInt())
    }

    public override fun toString(): String {
        return "GeneratedJsonAdapter(AdSource)"
    }
}
