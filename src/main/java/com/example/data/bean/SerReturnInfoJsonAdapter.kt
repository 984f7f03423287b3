/*
 * Maps SerReturnInfo to a JSON object with "listServers" and "payLists", both parsed as lists of
 * Servers. While reading, a bit mask records whether "payLists" was seen. If it was, the primary
 * constructor is called directly. Otherwise a reflective constructor that takes the mask lets
 * Kotlin apply the null default. That constructor is looked up once and cached in a volatile field
 * shared across calls.
 */
package com.example.data.bean

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SerReturnInfoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<SerReturnInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of("listServers", "payLists")

    private val listServersAdapter: JsonAdapter<List<Servers>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Servers::class.java), emptySet(),
            "listServers")

    private val payListsAdapter: JsonAdapter<List<Servers>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Servers::class.java), emptySet(),
            "payLists")

    /**
     * The constructor is looked up lazily; concurrent first calls may each repeat the same lookup
     * before one result is stored.
     */
    @Volatile
    private var constructorRef: Constructor<SerReturnInfo>? = null

    override fun toJson(writer: JsonWriter, value: SerReturnInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("listServers")
        listServersAdapter.toJson(writer, value.listServers)
        writer.name("payLists")
        payListsAdapter.toJson(writer, value.payLists)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): SerReturnInfo {
        var listServers: List<Servers>? = null
        var payLists: List<Servers>? = null
        reader.beginObject()
        // Bit 1 (value 2) stands for payLists; all bits start set, which marks every defaultable
        // parameter as absent.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    listServers = listServersAdapter.fromJson(reader) ?: throw Util.unexpectedNull("listServers",
                            "listServers", reader)
                }
                1 -> {
                    // There is no null check here: an explicit JSON null is accepted and still
                    // counts as present.
                    payLists = payListsAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with payLists present, -1 and 0xfffffffd gives 0xfffffffd, so the direct
        // constructor runs; without payLists, mask0 stays -1 and the reflective path is taken.
        if (mask0 == 0xfffffffd.toInt()) {
            return SerReturnInfo(
                listServers = listServers ?: throw Util.missingProperty("listServers", "listServers", reader),
                payLists = payLists
            )
        }
        val localConstructor = constructorRef ?:
                SerReturnInfo::class.java.getDeclaredConstructor(List::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
        // The set bit 1 in the mask makes the constructor use the default null for payLists; the
        // trailing null fills the marker parameter.
        return localConstructor.newInstance(
                listServers ?: throw Util.missingProperty("listServers", "listServers", reader),
                payLists,
                mask0,
                null) as SerReturnInfo
    }

    override fun toString(): String = "GeneratedJsonAdapter(SerReturnInfo)"
}
