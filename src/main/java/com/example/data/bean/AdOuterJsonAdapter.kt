/*
 * Converts AdOuter to and from a JSON object by handing each property to a Moshi adapter built
 * once in init. fromJson matches each key against a fixed option list and stores values in
 * nullable locals. It skips unknown keys and builds AdOuter only after confirming that all three
 * properties appeared. toJson always writes the three properties in the same order.
 */
package com.example.data.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class AdOuterJsonAdapter(moshi: Moshi) : JsonAdapter<AdOuter>() {
    /**
     * The indexes 0, 1 and 2 follow this order and must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("adSources", "adSwitch", "localAd")
    private val adSourcesAdapter: JsonAdapter<List<AdSource>>
    private val adSwitchAdapter: JsonAdapter<Boolean>
    private val localAdAdapter: JsonAdapter<String>

    init {
        // The list type is built with AdSource as its element type, so Moshi can choose an element
        // adapter.
        val adSourcesType: Type = Types.newParameterizedType(MutableList::class.java, AdSource::class.java)
        val adSourcesAnnotations = emptySet<Annotation>()
        adSourcesAdapter = moshi.adapter(adSourcesType, adSourcesAnnotations, "adSources")

        val adSwitchAnnotations = emptySet<Annotation>()
        // The primitive boolean class is used because adSwitch is a non-null Kotlin Boolean.
        adSwitchAdapter = moshi.adapter(Boolean::class.javaPrimitiveType!!, adSwitchAnnotations, "adSwitch")

        val localAdAnnotations = emptySet<Annotation>()
        localAdAdapter = moshi.adapter(String::class.java, localAdAnnotations, "localAd")
    }

    public override fun toJson(writer: JsonWriter, value: AdOuter?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("adSources")
        adSourcesAdapter.toJson(writer, value.adSources)
        writer.name("adSwitch")
        adSwitchAdapter.toJson(writer, value.adSwitch)
        writer.name("localAd")
        localAdAdapter.toJson(writer, value.localAd)
        writer.endObject()
    }

    @Suppress("UNNECESSARY_NOT_NULL_ASSERTION")
    public override fun fromJson(reader: JsonReader): AdOuter {
        reader.beginObject()
        var adSources: List<AdSource>? = null
        var adSwitch: Boolean? = null
        var localAd: String? = null
        while (reader.hasNext()) {
            // selectName returns the matching index in options, or -1 for a name that is not
            // listed.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws here instead of leaving the local unset, so
                    // null and missing values raise different errors.
                    adSources = adSourcesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "adSources", "adSources", reader
                    )
                }
                1 -> {
                    adSwitch = adSwitchAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "adSwitch", "adSwitch", reader
                    )
                }
                2 -> {
                    localAd = localAdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "localAd", "localAd", reader
                    )
                }
                -1 -> {
                    // An unknown key is consumed together with its value, so the reader stays
                    // positioned at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, and that property is reported as
        // missing.
        if (adSources == null) {
            throw Util.missingProperty("adSources", "adSources", reader)
        }
        if (adSwitch == null) {
            throw Util.missingProperty("adSwitch", "adSwitch", reader)
        }
        if (localAd == null) {
            throw Util.missingProperty("localAd", "localAd", reader)
        }
        return AdOuter(adSources!!, adSwitch!!, localAd!!)
    }

    public override fun toString(): String {
        return "GeneratedJsonAdapter(AdOuter)"
    }
}
