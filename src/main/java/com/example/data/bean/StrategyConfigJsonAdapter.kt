/*
 * Converts a JSON object to and from a StrategyConfig using Moshi, with one int adapter shared by
 * both fields. fromJson collects strategyType and timeouts in any order, skips unknown keys and
 * rejects explicit nulls. Once the object closes it requires both keys; toJson writes them back in
 * a fixed order.
 */
package com.example.data.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class StrategyConfigJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StrategyConfig>() {
    /**
     * Indexes 0 and 1 are the branch values handled in fromJson, so this order matters.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("strategyType", "timeouts")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "strategyType")

    override fun fromJson(reader: JsonReader): StrategyConfig {
        var strategyType: Int? = null
        var timeouts: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    strategyType = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("strategyType", "strategyType", reader)
                }

                1 -> {
                    timeouts = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("timeouts", "timeouts", reader)
                }
            }
        }
        reader.endObject()
        // Both fields are required and have no defaults, so the constructor is called directly; a
        // payload such as {"strategyType":1} throws missingProperty for timeouts.
        return StrategyConfig(
            strategyType = strategyType ?: throw Util.missingProperty(
                "strategyType", "strategyType", reader
            ),
            timeouts = timeouts ?: throw Util.missingProperty(
                "timeouts", "timeouts", reader
            )
        )
    }

    /**
     * A null value throws instead of writing JSON null; wrap the adapter with nullSafe() for
     * nullable use.
     */
    override fun toJson(writer: JsonWriter, value: StrategyConfig?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("strategyType")
        intAdapter.toJson(writer, value.strategyType)
        writer.name("timeouts")
        intAdapter.toJson(writer, value.timeouts)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(StrategyConfig)"
}
