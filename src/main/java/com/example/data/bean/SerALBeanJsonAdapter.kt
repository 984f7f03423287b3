/*
 * Maps SerALBean to a JSON object with the keys "respMessage", "returnInfo" and "status". Each
 * value is handed to a String, SerReturnInfo or Int adapter taken from the supplied Moshi. toJson
 * writes all three keys in that order and throws on a null bean. fromJson reads the keys in any
 * order into nullable locals, skips unknown keys, and then builds the bean. The nested
 * "returnInfo" object is parsed by whatever adapter Moshi returns for SerReturnInfo.
 */
package com.example.data.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SerALBeanJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SerALBean>() {
    /**
     * The index order here must match the when branches in fromJson: 0 is respMessage, 1 is
     * returnInfo and 2 is status.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("respMessage", "returnInfo", "status")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "respMessage")

    private val returnInfoAdapter: JsonAdapter<SerReturnInfo> = moshi.adapter(SerReturnInfo::class.java,
        emptySet(), "returnInfo")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "status")

    override fun toJson(writer: JsonWriter, value: SerALBean?) {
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

    override fun fromJson(reader: JsonReader): SerALBean {
        var respMessage: String? = null
        var returnInfo: SerReturnInfo? = null
        var status: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for any key fails at once through unexpectedNull, since
                // every property of SerALBean is non-null.
                0 -> respMessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("respMessage",
                        "respMessage", reader)
                1 -> {
                    returnInfo = returnInfoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("returnInfo",
                            "returnInfo", reader)
                }
                2 -> {
                    status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null and fails here with missingProperty; if
        // a key is repeated, its last value wins.
        return SerALBean(
            respMessage = respMessage ?: throw Util.missingProperty("respMessage", "respMessage", reader),
            returnInfo = returnInfo ?: throw Util.missingProperty("returnInfo", "returnInfo", reader),
            status = status ?: throw Util.missingProperty("status", "status", reader)
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(SerALBean)"
}
