/*
 * Converts OMData to and from a JSON object with the keys "mode" and "strategyConfig", passing
 * each value to an adapter taken from the supplied Moshi. toJson always writes both keys in a
 * fixed order and throws on a null OMData. fromJson accepts the keys in any order and skips
 * unknown keys. It rejects a JSON null or a missing key for either property. The options table and
 * both delegate adapters are fixed at construction and hold no per-call state.
 */
package com.example.data.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class OMDataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<OMData>() {
    private val options: JsonReader.Options = JsonReader.Options.of("mode", "strategyConfig")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "mode")

    private val strategyConfigsAdapter: JsonAdapter<List<StrategyConfig>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, StrategyConfig::class.java),
            emptySet(), "strategyConfig")

    override fun toJson(writer: JsonWriter, value: OMData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("mode")
        intAdapter.toJson(writer, value.mode)
        writer.name("strategyConfig")
        strategyConfigsAdapter.toJson(writer, value.strategyConfig)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): OMData {
        var mode: Int? = null
        var strategyConfig: List<StrategyConfig>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options (0 for mode, 1 for strategyConfig), or
            // -1 for any other key, whose name and value must then both be skipped.
            when (reader.selectName(options)) {
                0 -> {
                    mode = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mode", "mode",
                        reader)
                }
                1 -> strategyConfig =
                    strategyConfigsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("strategyConfig",
                            "strategyConfig", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A local is still null here only if its key never appeared, so missingProperty reports an
        // absent key, unlike the unexpectedNull thrown above for an explicit JSON null.
        return OMData(
            mode = mode ?: throw Util.missingProperty("mode", "mode", reader),
            strategyConfig = strategyConfig ?: throw Util.missingProperty("strategyConfig", "strategyConfig", reader)
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(OMData)"
}
