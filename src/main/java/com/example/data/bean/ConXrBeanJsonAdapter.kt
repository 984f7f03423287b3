/*
 * Reads and writes ConXrBean as a JSON object with the fields respMessage, returnInfo and status.
 * fromJson collects each field into a nullable local. It hands returnInfo to whatever adapter the
 * Moshi instance provides for ConReturnInfo, and calls the constructor directly once the object is
 * closed. toJson writes the three fields in that same order.
 */
package com.example.data.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class ConXrBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConXrBean>() {
    /**
     * Positions here are the branch numbers in fromJson, so reordering one requires reordering the
     * other.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("respMessage", "returnInfo", "status")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "respMessage"
        )

    /**
     * Obtained from Moshi rather than built here, so nested parsing follows whichever
     * ConReturnInfo adapter that Moshi instance resolves.
     */
    private val returnInfoAdapter: JsonAdapter<ConReturnInfo> =
        moshi.adapter(
            ConReturnInfo::class.java,
            emptySet(),
            "returnInfo"
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java,
            emptySet(),
            "status"
        )

    override fun toString(): String = "GeneratedJsonAdapter(ConXrBean)"

    override fun fromJson(reader: JsonReader): ConXrBean {
        var respMessage: String? = null
        var returnInfo: ConReturnInfo? = null
        var status: Int? = null
        reader.beginObject()
        // All three fields are required: an explicit null throws unexpectedNull inside the loop,
        // an absent field throws missingProperty at construction, unknown names are skipped, and a
        // repeated name keeps its last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> respMessage =
                    stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "respMessage",
                        "respMessage",
                        reader
                    )
                1 -> returnInfo =
                    returnInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "returnInfo",
                        "returnInfo",
                        reader
                    )
                2 -> status =
                    intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
            }
        }
        reader.endObject()
        // No field has a default, so the constructor is called directly without a mask or
        // reflection; missing fields are reported in argument order, respMessage first.
        return ConXrBean(
            respMessage = respMessage ?: throw Util.missingProperty(
                "respMessage",
                "respMessage",
                reader
            ),
            returnInfo = returnInfo ?: throw Util.missingProperty(
                "returnInfo",
                "returnInfo",
                reader
            ),
            status = status ?: throw Util.missingProperty("status", "status", reader)
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: ConXrBean?
    ) {
        // Refuses null rather than writing JSON null; wrap with nullSafe() where a nullable value
        // must be written.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("respMessage")
        stringAdapter.toJson(writer, value.respMessage)
        writer.name("returnInfo")
        returnInfoAdapter.toJson(writer, value.returnInfo)
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.endObject()
    }
}
